package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.processPurchaseList] when a SKU
 * isn't known.
 */
internal class UnknownSkuPurchaseLog(
    private val sku: String
) : () -> Any {
    /**
     * Same text as SetSkuStateUnknownLog; the message alone doesn't identify which path logged it.
     */
    override fun invoke(): Any  = "unknown SKU $sku. does it match anything in play console?"
}
