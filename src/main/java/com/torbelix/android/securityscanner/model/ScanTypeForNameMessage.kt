/*
 * Supplies an IllegalArgumentException's toString text lazily, as a zero-argument function.
 */
package com.torbelix.android.securityscanner.model

internal class ScanTypeForNameMessage (val exception: IllegalArgumentException): () -> String {
    override fun invoke() = exception.toString()
}
