/*
 * Composable content for a column-scoped dropdown with two items, labeled by
 * HistoryOpenNewTabLabel and HistoryNukeLabel. Each item first sets the shared expanded flag to
 * false and then runs its own action.
 */
package com.torbelix.android.composables.history

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.DropdownMenuItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember

/** [HistoryItem] extracted menu items. */
@Suppress("CanBeParameter")
private class HistoryItemMenuItems(
    private val firstAction: () -> Unit,
    private val secondAction: () -> Unit,
    private val expanded: MutableState<Boolean>,
) : @Composable (ColumnScope) -> Unit {

  @Composable
  override fun invoke(scope: ColumnScope) {
    // The click lambda is remembered with firstAction as its only key, so it is rebuilt only when
    // that action changes.
    DropdownMenuItem(
        onClick =
            remember(firstAction) {
              {
                // Closing first means the menu is already dismissed even if the action throws.
                expanded.value = false
                firstAction.invoke()
              }
            }
    ) {
      HistoryOpenNewTabLabel()
    }
    DropdownMenuItem(
        onClick =
            remember(secondAction) {
              {
                expanded.value = false
                secondAction.invoke()
              }
            }
    ) {
      HistoryNukeLabel()
    }
  }
}
