/*
 * The folder id is kept in the SavedStateHandle, and folderContent switches to the repository flow
 * for whichever id is current. The sort order comes from a global property that stores a
 * BookmarkSectioning ordinal. Deletion takes two steps: updateDeleteState hides a bookmark in
 * filterBookmarks, and removeBookmark later deletes it and clears the mark. Selection for the
 * editor is a separate StateFlow that only setSelectedBookmark changes.
 */
package com.torbelix.android.fragments.main.bookmark

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.repo.main.models.BookmarkFolderWithContent
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.repo.main.repository.BookmarkRepository
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bookmarks of one folder for the bookmarks list and editor. Writes run in the process scope, so
 * they finish even when the screen is popped right after asking for them.
 */
@HiltViewModel
class BookmarkViewModel @Inject constructor(
    internal val bookmarkRepository: BookmarkRepository,
    internal val globalPropsRepository: GlobalPropsRepository,
    private val analyticsManager: AnalyticsManager,
    private val handle: SavedStateHandle
) : ViewModel() {

    /** Ordinals are stored under "bookmark.sectioning" (shared with the legacy list): append only. */
    enum class BookmarkSectioning { TITLE, DOMAIN, FOLDER, TYPE }

    /**
     * A getter, so ProcessLifecycleOwner is looked up on each use. This scope outlives
     * viewModelScope, which is cancelled when the view model is cleared.
     */
    private val appScope get() = ProcessLifecycleOwner.get().lifecycleScope

    /**
     * Holds -1 until setFolderId runs, survives process recreation through saved state, and emits
     * each new id.
     */
    private val folderIdFlow = handle.getStateFlow(KEY_FOLDER_ID, -1L)

    private val _selectedBookmark = MutableStateFlow<BookmarkModel?>(null)
    val selectedBookmarkStateFlow: StateFlow<BookmarkModel?> = _selectedBookmark

    /**
     * The bookmark waiting for its undo snackbar to close; hidden from the list meanwhile. A
     * snapshot state: the list reads it in [filterBookmarks] while composing, so a change shows.
     */
    private val deleteState = mutableStateOf<BookmarkModel?>(null)

    /**
     * A missing or null stored value falls back to TITLE's ordinal, 0. Eager sharing starts at
     * construction, so the value is loaded before any screen collects.
     */
    val sortingByStateFlow: StateFlow<Int> = globalPropsRepository
        .loadInt(KEY_SECTIONING, BookmarkSectioning.TITLE.ordinal)
        .map { it ?: BookmarkSectioning.TITLE.ordinal }
        .stateIn(viewModelScope, SharingStarted.Eagerly, BookmarkSectioning.TITLE.ordinal)

    /**
     * flatMapLatest drops the old folder's query when the id changes; for example, moving from
     * folder 3 to 7 stops folder 3's updates. The upstream stays active 5 seconds after the last
     * collector leaves, and the value is null until the first load.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    private val folderContent: StateFlow<BookmarkFolderWithContent?> = folderIdFlow
        .flatMapLatest { bookmarkRepository.loadFolderContent(it) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    fun folderContentStateFlow(): StateFlow<BookmarkFolderWithContent?> = folderContent

    fun setFolderId(id: Long) {
        handle[KEY_FOLDER_ID] = id
    }

    /**
     * The current saved-state value, -1 if none was set.
     */
    fun getFolderId(): Long = folderIdFlow.value

    fun getRootId(): Long? = bookmarkRepository.getRootId()

    /**
     * Ids of 0 or below, such as the editor's default -1, mean "no bookmark" and skip the
     * repository.
     */
    fun getBookmark(id: Long): BookmarkModel? =
        if (id <= 0) null else bookmarkRepository.getBookmark(id)

    fun insertBookmark(bookmark: BookmarkModel) {
        // Returns before the insert finishes; the caller gets no completion signal.
        appScope.launch { bookmarkRepository.insertBookmark(bookmark) }
    }

    fun updateBookmark(bookmark: BookmarkModel) {
        appScope.launch { bookmarkRepository.updateBookmark(bookmark) }
    }

    fun setSelectedBookmark(bookmark: BookmarkModel?) {
        _selectedBookmark.value = bookmark
    }

    fun updateDeleteState(bookmarkDto: BookmarkModel?) {
        deleteState.value = bookmarkDto
    }

    /** Deletes the bookmark marked by [updateDeleteState], if any, then runs [onDeleted]. */
    fun removeBookmark(onDeleted: () -> Unit) {
        // With nothing marked it returns at once, and onDeleted is not called.
        val bookmark = deleteState.value ?: return
        appScope.launch {
            deleteBookmark(bookmark.id)
            // Cleared only after the delete, so the row stays hidden until it is gone; onDeleted
            // then runs on the main thread.
            deleteState.value = null
            onDeleted()
        }
    }

    fun deleteAllBookmarks(onDeleted: () -> Unit) {
        // Logged before the delete is launched.
        analyticsManager.recordInteraction(TrackedScreen.BookmarksList, "delete_all")
        appScope.launch {
            bookmarkRepository.deleteAllBookmarks()
            onDeleted()
        }
    }

    fun sortByTitle() {
        // Unlike the writes, this runs in viewModelScope and is cancelled if the view model is
        // cleared first.
        viewModelScope.launch { sortBy(BookmarkSectioning.TITLE) }
    }

    fun sortByDomain() {
        viewModelScope.launch { sortBy(BookmarkSectioning.DOMAIN) }
    }

    /**
     * Folders come first, because descending order on isFolder puts true before false. Then
     * entries sort by host when sortBy is DOMAIN's ordinal (1) and by title for any other value,
     * FOLDER and TYPE included. The result is a new list.
     */
    fun sortBookmarks(bookmarks: List<BookmarkModel>, sortBy: Int): List<BookmarkModel> =
        bookmarks.sortedWith(
            compareByDescending<BookmarkModel> { it.isFolder }.then(
                if (sortBy == BookmarkSectioning.DOMAIN.ordinal) BookmarkHostComparator()
                else BookmarkTitleComparator()
            )
        )

    fun filterBookmarks(bookmarks: List<BookmarkModel>, searchInput: String): List<BookmarkModel> {
        // Null when nothing is pending, so no entry is dropped for it.
        val pending = deleteState.value?.id
        return bookmarks.filter {
            // Blank input such as "  " keeps everything except the pending entry; otherwise a
            // case-insensitive match on title or URL is needed, so "wiki" keeps "Wikipedia".
            it.id != pending && (searchInput.isBlank() ||
                it.title.contains(searchInput, true) || it.url.contains(searchInput, true))
        }
    }

    fun recordAddNewFolder() {
        analyticsManager.recordInteraction(TrackedScreen.BookmarksList, "add_folder")
    }

    /** Renames [selected] when a folder was picked for editing, else adds a folder here. */
    fun createFolder(title: String, selected: BookmarkModel?) {
        appScope.launch {
            // A non-folder selection falls through and adds a new folder instead.
            if (selected != null && selected.isFolder) {
                withContext(Dispatchers.IO) { bookmarkRepository.updateTitle(selected.id, title) }
            } else {
                // The parent is the current folder when its id is positive, or else the root id
                // read on IO. If both are missing, nothing is created; with folder -1 and root 1,
                // the parent is 1.
                val parentId = getFolderId().takeIf { it > 0 }
                    ?: withContext(Dispatchers.IO) { getRootId() } ?: return@launch
                insertBookmarkFolder(title, parentId)
            }
        }
    }

    private companion object {
        /**
         * SavedStateHandle key read by folderIdFlow and written by setFolderId.
         */
        const val KEY_FOLDER_ID = "folder_id"
        const val KEY_SECTIONING = "bookmark.sectioning"
    }
}
