/*
 * Formats the debug message of a failed billing result into a subscriptions error line; the
 * response code is not included.
 */
package com.torbelix.android.legacy.api

import com.android.billingclient.api.BillingResult

/**
 * Log message lambda for [LegacyBillingApiImpl.refreshSubscriptions]
 */
internal class SubscriptionsErrorLog(
    private val result: BillingResult
) : () -> Any {
    override fun invoke(): Any = "error getting subscriptions: ${result.debugMessage}"
}
