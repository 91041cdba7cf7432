/*
 * Turns the response code and debug message given at construction into one line of text on each
 * invocation.
 */
package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onSkuDetailsResponse]
 */
internal class SkuDetailsResponseLog7(private val responseCode: Int, private val debugMessage: String) : () -> Any {
    override fun invoke(): Any {
        return "response: $responseCode $debugMessage"
    }
}
