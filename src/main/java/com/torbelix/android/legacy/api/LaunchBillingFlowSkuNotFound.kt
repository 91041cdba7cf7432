package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.launchBillingFlow] when the
 * SKU is not known.
 */
internal class LaunchBillingFlowSkuNotFound(
    private val sku: String
): () -> Any {
    /**
     * The SKU is logged exactly as passed, with no trimming or checks.
     */
    override fun invoke(): Any = "SkuDetails not found for: $sku"
}
