/*
 * Flips the shared expanded state each time it is invoked, so two calls in a row restore the
 * original value.
 */
package com.torbelix.android.composables.history

import androidx.compose.runtime.MutableState

/** [HistoryItem] extracted expanded toggle. */
@Suppress("CanBeParameter")
private class HistoryItemExpandedToggle(private val expanded: MutableState<Boolean>) : () -> Unit {

  override fun invoke() {
    expanded.value = !expanded.value
  }
}
