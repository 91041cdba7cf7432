/*
 * Wraps an exception as a () -> Any supplier for the logger's error call.
 */
package com.torbelix.android.logic.firebase

internal class EnableErrorSupplier(private val exception: Exception) : () -> Any {
    override fun invoke(): Exception =
            exception
}
