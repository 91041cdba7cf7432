package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onPurchasesUpdated] when a
 * configuration error occurs.
 */
internal class ConfigError: () -> Any {
    /**
     * Constant message; no response code or debug text is included.
     */
    override fun invoke(): Any = "CONFIG ERROR"
}
