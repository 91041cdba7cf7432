/*
 * Formats the response code and debug message captured at construction into one "response:" line
 * when invoked.
 */
package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onSkuDetailsResponse]
 */
internal class SkuDetailsResponseLog1(private val responseCode: Int, private val debugMessage: String) : () -> Any {
    override fun invoke(): Any {
        return "response: $responseCode $debugMessage"
    }
}
