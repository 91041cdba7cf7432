/*
 * Wraps a no-argument callback as a function object whose invocation simply forwards to it.
 */
package com.torbelix.android.composables.history

/** [HistoryItem] extracted callback. */
@Suppress("CanBeParameter")
private class HistoryItemCallback(private val callback: () -> Unit) : () -> Unit {

  override fun invoke() = callback.invoke()
}
