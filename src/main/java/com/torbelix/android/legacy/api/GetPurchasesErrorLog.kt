/*
 * Formats a failed billing result's debug message as a purchases error line; the response code is
 * left out.
 */
package com.torbelix.android.legacy.api

import com.android.billingclient.api.BillingResult

/**
 * Log message lambda for [LegacyBillingApiImpl.getPurchases]
 */
internal class GetPurchasesErrorLog(
    private val result: BillingResult
) : () -> Any{
    override fun invoke(): Any = "error getting purchases: ${result.debugMessage}"
}
