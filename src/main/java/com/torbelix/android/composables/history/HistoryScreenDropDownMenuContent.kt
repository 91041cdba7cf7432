/*
 * Builds the history screen's dropdown menu from a shared expanded state, a delete callback, a
 * coroutine scope and a list state. Deleting all history runs the callback and then launches an
 * animated scroll back to item 0. Closing writes false to the expanded state.
 */
package com.torbelix.android.composables.history

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** [HistoryScreen] extracted drop down menu content. */
@Suppress("CanBeParameter")
internal class HistoryScreenDropDownMenuContent(
    private val expandedState: MutableState<Boolean>,
    private val callback: () -> Unit,
    private val scope: CoroutineScope,
    private val listState: LazyListState,
) : @Composable () -> Unit {

  @Composable
  override fun invoke() {
    // closeMenu is remembered without keys, so it keeps the expandedState captured at first
    // composition.
    HistoryDropDownMenu(
        expanded = expandedState.value,
        deleteAllHistory = {
          callback.invoke()
          scope.launch { listState.animateScrollToItem(0) }
        },
        closeMenu = remember { { expandedState.value = false } },
    )
  }
}
