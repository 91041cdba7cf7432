package com.torbelix.android.legacy.api

import com.android.billingclient.api.Purchase

/**
 * Log message lambda for [LegacyBillingApiImpl.processPurchaseList] when the
 * SKU state is set from the purchase without emitting.
 */
internal class NotEmittingLog(
    private val purchase: Purchase
) : () -> Any {
    /**
     * Prints the whole purchase via toString, built only when invoked.
     */
    override fun invoke(): Any  = "not emitting, setting sku state from purchase: $purchase"
}
