/*
 * Renders the current folder's bookmarks as a lazy, animated list. Folder content and sort order
 * are collected from two StateFlows in a lifecycle-aware way, and each recomposition sorts, then
 * filters, the content through the caller's functions. Each row is a Bookmark whose edit, delete
 * and click actions are passed back to the caller's callbacks with that row's model.
 */
package com.torbelix.android.composables.bookmarks

import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import com.torbelix.android.repo.main.models.BookmarkFolderWithContent
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.flow.StateFlow

@Composable
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
fun SortedBookmarksList(
    modifier: Modifier = Modifier,
    folderContentStateFlow: StateFlow<BookmarkFolderWithContent?>,
    sortingByStateFlow: StateFlow<Int>,
    listState: LazyListState,
    searchInput: String,
    selectedId: Long?,
    selectionMode: Boolean,
    bookmarkEdit: (bookmark: BookmarkModel) -> Unit,
    bookmarkDelete: (bookmark: BookmarkModel) -> Unit,
    onBookmarkClick: (bookmark: BookmarkModel) -> Unit,
    showFolderDialogAction: (show: Boolean) -> Unit,
    changeSelectedBookmark: (BookmarkModel) -> Unit,
    sortBookmarks: (bookmarks: List<BookmarkModel>, sortBy: Int) -> List<BookmarkModel>,
    filterBookmarks: (bookmarks: List<BookmarkModel>, searchInput: String) -> List<BookmarkModel>
) {
    // A null folder is allowed and shows as an empty list rather than failing.
    val currentFolder: BookmarkFolderWithContent? =
        folderContentStateFlow.collectAsStateLifecycleAware().value
    // The sort code is an Int that is handed unchanged to sortBookmarks; its meaning is defined
    // there.
    val sortingBy = sortingByStateFlow.collectAsStateLifecycleAware().value
    // Sorting runs first and filtering second, so the search only removes rows and keeps the
    // chosen order. For example, with a null folder both functions get an empty list and no items
    // are emitted.
    val list: List<BookmarkModel> =
        filterBookmarks(sortBookmarks(currentFolder?.content ?: emptyList(), sortingBy), searchInput)

    LazyColumn(
        modifier = modifier.testTag("bookmarks_list"),
        state = listState
    ) {

        // Keyed by the bookmark id so items keep identity when sorting moves them (a lazy key must
        // be storable in a Bundle: the model is not).
        items(list.size, key = { i -> list[i].id }) { i ->
            val item = list[i]
            // Together with the id key, this animates rows to their new positions over 150 ms when
            // sorting or filtering reorders them.
            val itemModifier = Modifier.animateItemPlacement(tween(150))
            // selectedId is passed on as the current folder id, and selectionMode decides whether
            // the row is hidden in that folder.
            Bookmark(
                modifier = itemModifier,
                bookmark = item,
                currentFolderId = selectedId,
                hideInCurrentFolder = selectionMode,
                edit = {
                    // folders open the folder dialog, plain bookmarks go to editing
                    if (item.isFolder) {
                        // The dialog is opened first and then the folder is recorded as the
                        // selected bookmark; both happen in one click.
                        showFolderDialogAction(true)
                        changeSelectedBookmark(item)
                    } else {
                        // Only non-folder bookmarks reach the edit callback.
                        bookmarkEdit(item)
                    }
                },
                delete = { bookmarkDelete(item) },
                onBookmarkClick = { onBookmarkClick(item) }
            )
        }
    }
}
