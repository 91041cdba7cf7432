/*
 * Renders the captured response code followed by its debug message, matching the other numbered
 * response log texts.
 */
package com.torbelix.android.legacy.api

/**
 * Log message lambda for [LegacyBillingApiImpl.onSkuDetailsResponse]
 */
internal class SkuDetailsResponseLog6(private val responseCode: Int, private val debugMessage: String) : () -> Any {
    override fun invoke(): Any {
        return "response: $responseCode $debugMessage"
    }
}
