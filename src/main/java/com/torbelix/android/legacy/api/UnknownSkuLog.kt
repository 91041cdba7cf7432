package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onSkuDetailsResponse]
 */
internal class UnknownSkuLog(private val sku: String) : () -> Any {
    /**
     * Logs only the SKU; no response code or details are included.
     */
    override fun invoke(): Any {
        return "unknown sku: $sku"
    }
}
