package com.torbelix.android.legacy.api

import com.android.billingclient.api.Purchase

/**
 * Log message lambda for [LegacyBillingApiImpl.processPurchaseList] when an error
 * occurs acknowledging the purchase.
 */
internal class AcknowledgeErrorLog(
    private val purchase: Purchase
) : () -> Any {
    /**
     * Logs the SKU list only; neither token nor result code appears.
     */
    override fun invoke(): Any  = "error acknowledging purchase: ${purchase.skus}"
}
