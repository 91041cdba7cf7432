/*
 * Supplies an exception's toString text lazily, as a zero-argument function.
 */
package com.torbelix.android.securityscanner.model

internal class ScanResultForOrdinalMessage(private val exception: Exception) : Function0<String> {
    override fun invoke() = exception.toString()
}
