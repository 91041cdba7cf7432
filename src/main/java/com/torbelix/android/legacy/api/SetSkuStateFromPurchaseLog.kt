package com.torbelix.android.legacy.api

import com.android.billingclient.api.Purchase

/**
 * Log message lambda for [LegacyBillingApiImpl.setSkuStateFromPurchase]
 *
 * @property purchase the purchase to set the SKU states.
 */
internal class SetSkuStateFromPurchaseLog(
    private val purchase: Purchase?
) : () -> Any {
    /**
     * The purchase may be null; it then prints as "setting sku state from null".
     */
    override fun invoke(): Any = "setting sku state from $purchase"
}
