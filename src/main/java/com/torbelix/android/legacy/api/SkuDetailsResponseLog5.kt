/*
 * Joins the stored response code and debug message into a single line, built only when this lambda
 * runs.
 */
package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onSkuDetailsResponse]
 */
internal class SkuDetailsResponseLog5(private val responseCode: Int, private val debugMessage: String) : () -> Any {
    override fun invoke(): Any {
        return "response: $responseCode $debugMessage"
    }
}
