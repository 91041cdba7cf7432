/*
 * Produces the same "response: code message" line as the other numbered response logs, from its
 * constructor values.
 */
package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onSkuDetailsResponse]
 */
internal class SkuDetailsResponseLog4(private val responseCode: Int, private val debugMessage: String) : () -> Any {
    override fun invoke(): Any {
        return "response: $responseCode $debugMessage"
    }
}
