/*
 * Stores each switch value in the shared visibility state, so anything reading that state follows
 * the switch.
 */
package com.torbelix.android.composables.history

import androidx.compose.runtime.MutableState

/** [HistoryScreen] extracted switch change. */
@Suppress("CanBeParameter")
private class HistoryScreenSwitchChange(private val visibleState: MutableState<Boolean>) : (Boolean) -> Unit {

  override fun invoke(value: Boolean) {
    visibleState.value = value
  }
}
