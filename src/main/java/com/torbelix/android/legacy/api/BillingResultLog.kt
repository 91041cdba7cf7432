package com.torbelix.android.legacy.api

import com.android.billingclient.api.BillingResult

/**
 * Log message lambda for [LegacyBillingApiImpl.onPurchasesUpdated] with the
 * billing result.
 *
 * @property result the billing result
 */
internal class BillingResultLog(
    private val result: BillingResult
) : () -> Any {
    /**
     * Includes both response code and debugMessage, unlike the error logs carrying only the
     * message.
     */
    override fun invoke(): Any  = "billing result [${result.responseCode}]: ${result.debugMessage}"
}
