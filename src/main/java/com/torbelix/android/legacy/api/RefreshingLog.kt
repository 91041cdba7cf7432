package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.refresh]
 */
internal class RefreshingLog(private val list: List<*>?) : () -> Any {
    /**
     * A null list prints as "null" inside the message.
     */
    override fun invoke(): Any {
        return "refreshing billing api for $list..."
    }
}
