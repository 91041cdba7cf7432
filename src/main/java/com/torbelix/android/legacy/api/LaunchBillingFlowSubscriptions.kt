package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.launchBillingFlow] for subscription error
 */
internal class LaunchBillingFlowSubscriptions(
    private val subscriptions: List<*>
): () -> Any {
    /**
     * Only the number of subscriptions is logged, not their contents.
     */
    override fun invoke(): Any = "${subscriptions.size} subscriptions subscribed to, upgrade not possible."
}
