/*
 * Wraps a callback as a function object; invoking it runs the callback.
 */
package com.torbelix.android.composables.myaccount

internal class ActionWrapper(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
