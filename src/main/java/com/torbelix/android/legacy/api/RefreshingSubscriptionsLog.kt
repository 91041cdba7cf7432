package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.refreshSubscriptions]
 */
internal class RefreshingSubscriptionsLog : () -> Any{
    /**
     * Fixed text marking the start of a subscriptions refresh.
     */
    override fun invoke(): Any = "refreshing subscriptions..."
}
