package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.setSkuStateFromPurchase] when the
 * sku is unknown.
 *
 * @property sku the unknown SKU
 */
internal class SetSkuStateFromPurchaseUnknownLog(
    private val sku: String
) : () -> Any {
    /**
     * Identical text to SetSkuStateUnknownLog, so the source isn't visible in the message.
     */
    override fun invoke(): Any = "unknown SKU $sku. does it match anything in play console?"
}
