/*
 * Wraps a no-argument callback in a named function class that forwards each invocation unchanged.
 */
package com.torbelix.android.composables.history

/** [HistoryDropDownMenu] extracted callback. */
@Suppress("CanBeParameter")
private class HistoryDropDownMenuCallback(private val callback: () -> Unit) : () -> Unit {

  override fun invoke() = callback.invoke()
}
