/*
 * Builds the bookmarks screen from a collapsing top bar with search and a dropdown menu, a sorted
 * bookmark list, a snackbar host and a folder dialog. The search text and the search-active flag
 * are saveable state that feed both the app bar and the list's filter. Deleting one bookmark is
 * two-step: updateDeleteState marks it, then a snackbar's result decides between removeBookmark
 * and clearing the mark. Delete-all and confirmed removals schedule a sync update for the default
 * sync zone, if one exists. The view model's selected bookmark sets the folder dialog's initial
 * name and is passed to createFolder.
 */
package com.torbelix.android.composables.bookmarks

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.composables.commons.topappbar.AppBarWithSearchAndMenu
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.SyncViewModel
import com.torbelix.android.fragments.main.bookmark.BookmarkViewModel
import com.torbelix.android.fragments.main.bookmark.BookmarksDropDownMenu
import com.torbelix.android.repo.main.models.BookmarkModel
import com.torbelix.android.ui.R
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.launch

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@Composable
fun BookmarksScreen(
  bookmarkViewModel: BookmarkViewModel = viewModel(),
  syncViewModel: SyncViewModel = viewModel(),
  addNewBookmark: () -> Unit,
  onNavigationBack: () -> Unit,
  bookmarkEdit: (BookmarkModel) -> Unit,
  onBookmarkClick: (BookmarkModel) -> Unit
) {

  // The list and the menu's scroll-to-first action share this state, so the menu can animate the
  // list back to item 0.
  val listState = rememberLazyListState()
  // This scope belongs to the composition and runs the two suspending calls here: the scroll
  // animation and the wait for the snackbar's result.
  val scope = rememberCoroutineScope()
  val snackBarHostState = remember { SnackbarHostState() }
  val context = LocalContext.current

  // TextFieldValue.Saver keeps both the text and the cursor across configuration changes; only the
  // text goes to the list as its filter.
  val currInput = rememberSaveable(stateSaver = TextFieldValue.Saver) {
    mutableStateOf(TextFieldValue(""))
  }
  val searchForBookmark = rememberSaveable { mutableStateOf(false) }

  // Saveable, so a folder dialog that is open stays open after the activity is recreated.
  val showFolderDialog = rememberSaveable { mutableStateOf(false) }
  // Null means nothing is selected; then the dialog starts with no initial name and createFolder
  // receives null.
  val selectedBookmarkState = bookmarkViewModel.selectedBookmarkStateFlow
    .collectAsStateLifecycleAware()

  // Providing null turns off Material's elevation overlay tint, which it adds to elevated surfaces
  // in a dark theme, for all content inside.
  CompositionLocalProvider(LocalElevationOverlay provides null) {
    CollapsingAppBarScreen(
      topBar = {
        val menuExpanded = remember { mutableStateOf(false) }
        AppBarWithSearchAndMenu(
          showDropDownMenu = true,
          titleId = R.string.bookmarks,
          placeholderId = R.string.search_bookmarks,
          searchInput = currInput.value,
          searchActive = searchForBookmark.value,
          onNavigationBack = onNavigationBack,
          onSearchInputValueChanged = { input -> currInput.value = input },
          onDropDownMenuChange = { menuExpanded.value = it },
          updateSearchForInputValue = { forBookmarks -> searchForBookmark.value = forBookmarks },
          dropdownMenu = {
            BookmarksDropDownMenu(
              expanded = menuExpanded.value,
              addNewBookmark = addNewBookmark,
              deleteAllBookmarks = {
                bookmarkViewModel.deleteAllBookmarks {
                  // This lambda runs as deleteAllBookmarks' callback; with no default zone id
                  // nothing is scheduled, otherwise the id is passed as a Long.
                  syncViewModel.getDefaultSyncTargetZoneId()?.let {
                    syncViewModel.scheduleUpdate(it.toLong(), 32904)
                  }
                }
              },
              sortByDomain = { bookmarkViewModel.sortByDomain() },
              sortByTitle = { bookmarkViewModel.sortByTitle() },
              addNewFolder = {
                bookmarkViewModel.recordAddNewFolder()
                showFolderDialog.value = true
              },
              closeMenu = { menuExpanded.value = false },
              scrollToFirstItem = { scope.launch { listState.animateScrollToItem(0) } })
          })
      },
      snackbarHost = {
        // above the layout's add button (48 dp at a 16 dp margin), which would cover its UNDO
        Box(Modifier.padding(bottom = 64.dp)) { CustomSnackBarHost(hostState = snackBarHostState) }
      }) {

      // showFolderDialogAction calls recordAddNewFolder only when a closed dialog is being opened,
      // so a repeated true while it is open records nothing.
      SortedBookmarksList(
        modifier = Modifier.fillMaxSize(),
        folderContentStateFlow = bookmarkViewModel.folderContentStateFlow(),
        sortingByStateFlow = bookmarkViewModel.sortingByStateFlow,
        listState = listState,
        searchInput = currInput.value.text,
        selectedId = selectedBookmarkState.value?.id,
        selectionMode = false,
        bookmarkEdit = bookmarkEdit,
        bookmarkDelete = { bookmark ->
          bookmarkViewModel.updateDeleteState(bookmarkDto = bookmark)
          scope.launch {
            // showSnackbar suspends until the snackbar is dismissed or UNDO is pressed; the
            // bookmark stays marked by updateDeleteState while it waits.
            when (snackBarHostState.showSnackbar(message = context.getString(R.string.msg_deleted, bookmark.title),
              actionLabel = context.getString(R.string.undo).uppercase())) {
              // On a dismissal, such as a timeout, removeBookmark is called, and its callback
              // schedules the same sync update as delete-all.
              SnackbarResult.Dismissed -> bookmarkViewModel.removeBookmark {
                syncViewModel.getDefaultSyncTargetZoneId()?.let {
                  syncViewModel.scheduleUpdate(it.toLong(), 32904)
                }
              }
              // Pressing UNDO clears the mark, and removeBookmark is never called.
              SnackbarResult.ActionPerformed -> bookmarkViewModel.updateDeleteState(bookmarkDto = null)
            }
          }
        },
        onBookmarkClick = onBookmarkClick,
        showFolderDialogAction = {
          if (it && !showFolderDialog.value) bookmarkViewModel.recordAddNewFolder()
          showFolderDialog.value = it
        },
        changeSelectedBookmark = { bookmarkViewModel.setSelectedBookmark(it) },
        sortBookmarks = bookmarkViewModel::sortBookmarks,
        filterBookmarks = bookmarkViewModel::filterBookmarks)
    }

    // On confirm, createFolder runs before setSelectedBookmark(null), so it still gets the current
    // selection; the dialog also closes.
    if (showFolderDialog.value) {
      FolderDialog(initialName = selectedBookmarkState.value?.title,
        onDismiss = { showFolderDialog.value = false },
        onNegativeClick = { showFolderDialog.value = false },
        onPositiveClick = { title ->
          bookmarkViewModel.createFolder(title, selectedBookmarkState.value)
          showFolderDialog.value = false
          bookmarkViewModel.setSelectedBookmark(null)
        })

    }
  }
}
