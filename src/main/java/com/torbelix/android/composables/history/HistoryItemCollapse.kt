/*
 * Function object that collapses an item by writing false to the shared expanded state, whatever
 * its current value.
 */
package com.torbelix.android.composables.history

import androidx.compose.runtime.MutableState

/** [HistoryItem] extracted collapse. */
@Suppress("CanBeParameter")
private class HistoryItemCollapse(private val expanded: MutableState<Boolean>) : () -> Unit {

  override fun invoke() {
    expanded.value = false
  }
}
