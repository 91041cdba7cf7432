/*
 * Draws the history screen's collapsing top bar with a title, a search field and a drop-down menu.
 * The caller owns the search visibility and search text as MutableState objects, and the bar
 * writes user changes straight back into them. The menu's open state is kept locally. It is handed
 * to the menu content along with the settings callback, the scope and the list state.
 */
package com.torbelix.android.composables.history

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue

import com.torbelix.android.composables.commons.topappbar.AppBarWithSearchAndMenu
import com.torbelix.android.ui.R as AppResources

import kotlinx.coroutines.CoroutineScope

import me.onebone.toolbar.CollapsingToolbarScope

@Composable
fun CollapsingToolbarScope.HistoryScreenAppBar(
    onBackClick: () -> Unit,
    searchVisible: MutableState<Boolean>,
    searchInput: MutableState<TextFieldValue>,
    onSettingsClick: () -> Unit,
    scope: CoroutineScope,
    listState: LazyListState
) {
    // The menu-open flag survives recomposition but resets to closed when this bar leaves
    // composition.
    val expanded = remember { mutableStateOf(false) }
    AppBarWithSearchAndMenu(
        showDropDownMenu = true,
        titleId = AppResources.string.bm_history,
        placeholderId = AppResources.string.search,
        searchInput = searchInput.value,
        searchActive = searchVisible.value,
        onNavigationBack = onBackClick,
        updateSearchForInputValue = { searchVisible.value = it },
        onSearchInputValueChanged = { searchInput.value = it },
        onDropDownMenuChange = { expanded.value = it }
    ) {
        // The menu content call returns a function, and the trailing parentheses invoke it inside
        // the menu slot.
        HistoryScreenDropDownMenuContent(expanded, onSettingsClick, scope, listState)()
    }
}
