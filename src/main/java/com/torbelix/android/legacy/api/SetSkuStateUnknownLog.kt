package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.setSkuState] when the
 * sku is unknown.
 *
 * @property sku the unknown SKU
 */
internal class SetSkuStateUnknownLog(
    private val sku: String
) : () -> Any {
    /**
     * Same text as UnknownSkuPurchaseLog and SetSkuStateFromPurchaseUnknownLog.
     */
    override fun invoke(): Any = "unknown SKU $sku. does it match anything in play console?"
}
