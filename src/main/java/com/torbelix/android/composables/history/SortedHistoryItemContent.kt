/*
 * Draws one row of a lazy history list by index, showing a HistoryItem only for entries that match
 * the search query. The row's open and delete actions go back to the callbacks given at
 * construction.
 */
package com.torbelix.android.composables.history

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.sync.models.ZoneHistory

class SortedHistoryItemContent(
    private val items: List<ZoneHistory>,
    private val query: String,
    private val showUrl: Boolean,
    private val onItemClick: (ZoneHistory) -> Unit,
    private val onItemDelete: (ZoneHistory) -> Unit
) {

    @ExperimentalFoundationApi
    @ExperimentalMaterialApi
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // Title and url are lowercased but query is not, so the match ignores case only when query
        // is already lowercase. An empty query matches every entry, and a non-matching index draws
        // nothing.
        items[index]?.run {
            // Only entries whose title or url matches the query are shown
            if (title.lowercase().contains(query) || url.lowercase().contains(query)) {
                // Moves between places animate over 250 ms, and the menu is hidden whenever
                // showUrl is false.
                HistoryItem(
                    modifier = with(itemScope) { Modifier.animateItemPlacement(tween(250)) },
                    zoneHistory = this,
                    openInNewTab = { onItemClick(this) },
                    nukeSite = { onItemDelete(this) },
                    hideMenu = !showUrl
                )
            }
        }

    }

}
