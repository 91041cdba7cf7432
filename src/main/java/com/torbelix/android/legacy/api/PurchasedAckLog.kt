package com.torbelix.android.legacy.api

import com.android.billingclient.api.Purchase

/**
 * Log message lambda for [LegacyBillingApiImpl.processPurchaseList] when a
 * purchase is `PURCHASED`.
 */
internal class PurchasedAckLog(
    private val purchase: Purchase
) : () -> Any {
    /**
     * Reads isAcknowledged at invoke time and prints the whole purchase.
     */
    override fun invoke(): Any  = "purchased $purchase, acked: ${purchase.isAcknowledged}"
}
