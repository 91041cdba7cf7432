package com.torbelix.android.legacy.api

import com.android.billingclient.api.Purchase

/**
 * Log message lambda for [LegacyBillingApiImpl.setSkuStateFromPurchase] when
 * the purchase state is unknown.
 *
 * @property purchase the purchase in unknown state
 */
internal class UnknownPurchaseStateLog(
    private val purchase: Purchase
) : () -> Any {
    /**
     * Prints the raw integer purchaseState, so the log shows a number rather than a name.
     */
    override fun invoke(): Any = "purchase in unknown state: ${purchase.purchaseState}"
}
