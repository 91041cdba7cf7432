package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.refreshSubscriptions]
 */
internal class RefreshingSubscriptionsDoneLog : () -> Any{
    /**
     * Fixed text marking the end of a subscriptions refresh.
     */
    override fun invoke(): Any = "refreshing subscriptions done"
}
