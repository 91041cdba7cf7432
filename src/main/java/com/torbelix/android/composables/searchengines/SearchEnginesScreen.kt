/*
 * Shows the search engines as a scrollable list under a collapsing app bar and marks the one whose
 * id equals the selected id with a check icon. Two view model flows, collected with lifecycle
 * awareness, drive the list's contents and the check mark. A click passes the row index and engine
 * to the caller's callback, then scrolls back to the first row; the screen itself never changes
 * the selection.
 */
package com.torbelix.android.composables.searchengines

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel

import com.torbelix.android.composables.commons.SelectorWidget
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.SearchEnginesViewModel
import com.torbelix.android.repo.entities.zone.SearchEngine
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.launch

@ExperimentalMaterialApi
@ExperimentalFoundationApi
@Composable
fun SearchEnginesScreen(
    model: SearchEnginesViewModel = viewModel(),
    onSearchEngine: (Int, SearchEngine) -> Unit,
) {
    // The list is nullable, and while it is null the LazyColumn gets no items, so only the app bar
    // shows.
    val sortedList by model.sortedSearchEnginesList.collectAsStateLifecycleAware()
    val selectedSeId by model.selectedSeIdStateFlow.collectAsStateLifecycleAware()
    // Providing null turns off the overscroll effect for all content inside this block.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        CollapsingAppBarScreen(title = stringResource(R.string.title_searchengines)) {
            // Remembered so that click handlers scroll the same list across recompositions.
            val listState = rememberLazyListState()
            val coroutineScope = rememberCoroutineScope()
            LazyColumn(state = listState) {
                // Null entries are skipped but still count in the index, so for [null, A] a click
                // on A reports index 1.
                sortedList?.let { list ->
                    itemsIndexed(list) { index, item ->
                        item?.let {
                            // Both title and description show the name, and the icon lookup falls
                            // back to the empty drawable.
                            SelectorWidget(
                                index = index,
                                iconRes = SearchEngine.getIconResource(
                                    item.id,
                                    com.torbelix.android.utils.R.drawable.empty_drawable
                                ),
                                title = item.name,
                                description = item.name,
                                isSelected = item.id == selectedSeId,
                                isEnabled = true,
                                textColor = ASBTheme.colors.onBackground,
                                rippleTheme = GreenRippleTheme,
                                trailingIconRes = if (item.id == selectedSeId) R.drawable.ic_check_filled else null,
                                onClick = {
                                    onSearchEngine(index, item)
                                    // Bring the list back to the top after a selection.
                                    coroutineScope.launch {
                                        // animateScrollToItem suspends, so it runs in the
                                        // composition-bound scope, which is cancelled if the
                                        // screen leaves composition.
                                        listState.animateScrollToItem(0)
                                    }
                                }
                            )
                        }
                    }
                }
            }
        }
    }
}
