/*
 * A message supplier that PasswordManager hands to Logger when fetching the password store throws.
 * Its defaultId is zero.
 */
package com.torbelix.android.feature.autofill

internal class PasswordStoreErrorMessage : Function0<Any> {
    override fun invoke(): Any = "error initializing the password store manager!"

    companion object {
        @JvmField
        val defaultId = 0
    }
}
