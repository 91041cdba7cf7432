/*
 * Writes every reported visibility flag into the shared boolean state, replacing any previous
 * value without comparing.
 */
package com.torbelix.android.composables.history

import androidx.compose.runtime.MutableState

/** [HistoryScreen] extracted visibility change. */
@Suppress("CanBeParameter")
private class HistoryScreenVisibilityChange(private val visibleState: MutableState<Boolean>) : (Boolean) -> Unit {

  override fun invoke(value: Boolean) {
    visibleState.value = value
  }
}
