/*
 * Shows either an empty-history message or a filtered, sorted list of history entries. A long
 * press passes the entry to onHistorySelected and then shows a long snackbar from the given
 * coroutine scope. Height adjustment of the list is turned on only when the sync view model
 * reports sync as both available and on.
 */
package com.torbelix.android.composables.history

import android.content.Context

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue

import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.sync.models.ZoneHistory
import com.torbelix.android.ui.R as AppResources

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun HistoryScreenContent(
    onItemClick: (ZoneHistory) -> Unit,
    syncViewModel: SyncViewModel,
    historyState: State<List<ZoneHistory>>,
    searchInput: MutableState<TextFieldValue>,
    onHistorySelected: (ZoneHistory) -> Unit,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context
) {
    // This reads historyState.value here, so when the list changes the screen recomposes and can
    // switch between the message and the list.
    if (historyState.value.isEmpty()) {
        AnimatedVisibility(
            visible = true,
            enter = fadeIn(
                initialAlpha = 0.3f
            )
        ) {
            FullHistoryEmptyMessage()
        }
    } else {
        SortedHistoryLazyColumn(
            filterString = searchInput.value,
            historyList = historyState.value,
            onItemClick = { onItemClick(it) },
            onItemLongClick = {
                onHistorySelected(it)
                scope.launch {
                    // This runs inside scope.launch because showSnackbar suspends, and the text is
                    // resolved through the Context that was passed in.
                    snackbarHostState.showSnackbar(
                        context.getString(AppResources.string.snack_zone_nuke_domain_done),
                        duration = SnackbarDuration.Long
                    )
                }
            },
            adjustHeight = syncViewModel.isSyncAvailable() && syncViewModel.isSyncOn()
        )
    }
}
