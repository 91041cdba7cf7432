package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.processPurchaseList] when
 * a SKU is set to `UNPURCHASED`
 */
internal class UnpurchasedLog(
    private val sku: String
) : () -> Any {
    /**
     * One instance per SKU; the message names only that SKU.
     */
    override fun invoke(): Any  = "setting state to UNPURCHASED for $sku"
}
