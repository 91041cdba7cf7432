/*
 * A message supplier that PasswordManager hands to Logger when fetching the autofill store throws.
 * Its defaultId is zero.
 */
package com.torbelix.android.feature.autofill

internal class AutofillStoreErrorMessage : Function0<Any> {
    override fun invoke(): Any = "error initializing the autofill store manager!"

    companion object {
        @JvmField
        val defaultId = 0
    }
}
