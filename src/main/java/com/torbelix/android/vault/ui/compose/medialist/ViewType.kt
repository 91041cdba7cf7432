package com.torbelix.android.vault.ui.compose.medialist

/** How one media list item is drawn. */
enum class ViewType {
    SIMPLE_LIST, DETAILED_LIST, DETAILED_LIST_FOLDER, GRID, RECENTS_GRID, MEDIA_GRID, EXPAND_RECENTS_GRID
}
