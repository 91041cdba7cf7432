/*
 * Puts the given SKU list on its own line after a warning that their details were null or empty.
 */
package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onSkuDetailsResponse]
 */
internal class SkuDetailsEmptyLog(private val skus: List<*>) : () -> Any {
    override fun invoke(): Any {
        return "sku details null or empty, check to see if these SKUs are correctly published:\n$skus"
    }
}
