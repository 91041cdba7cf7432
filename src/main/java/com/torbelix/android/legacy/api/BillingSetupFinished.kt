package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onBillingSetupFinished] when
 * the setup is finished.
 */
internal class BillingSetupFinished(
    private val responseCode: Int,
    private val debugMessage: String
): () -> Any {
    /**
     * Takes plain values rather than a result, fixed at construction time.
     */
    override fun invoke(): Any = "billing setup done: $responseCode $debugMessage"
}
