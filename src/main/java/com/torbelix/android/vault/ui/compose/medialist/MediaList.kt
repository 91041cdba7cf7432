/*
 * Renders vault media files as a Compose list or a four-column grid, plus a separate recent-files
 * strip. MediaList picks the layout from ViewAs and passes every callback unchanged to MediaColumn
 * or MediaGrid, which emit one MediaItem per file. Each item's view type comes from
 * ViewAs.getViewType applied to that file's FileInfo. Selection state is not held here: the caller
 * owns selectMode and the callbacks that start selection and toggle a file, so items only read and
 * report it. RecentsMediaGrid shows the first seven files and then a tile that opens the full
 * recents list.
 */
package com.torbelix.android.vault.ui.compose.medialist

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager

/**
 * Vertical layout used for the LIST and DETAILED_LIST modes; a long press on any row calls
 * startSelectMode.
 */
@Composable
fun MediaColumn(
    modifier: Modifier = Modifier,
    viewAs: ViewAs,
    list: List<MediaFile>,
    openFile: (file: MediaFile) -> Unit,
    loadThumbnail: (fileInfo: FileInfo, callback: FileManager.Callback<Bitmap>) -> Unit,
    startSelectMode: () -> Unit,
    selectMode: Boolean,
    toggleFileSelected:  (file: MediaFile, toggle: Boolean) -> Unit
) {
    // Fills all the space the parent allows, so the caller's modifier controls where the list
    // sits.
    LazyColumn(modifier = modifier.fillMaxSize()) {
        // With an empty list the LazyColumn still takes its space but shows no rows.
        if (list.isNotEmpty()) {
            // No key is given, so rows are tracked by position; reordering the list rebinds items
            // by index.
            items(list) { item ->
                MediaItem(
                    mediaFile = item,
                    viewType = viewAs.getViewType(item.fileInfo),
                    openFile = openFile,
                    loadThumbnail = loadThumbnail,
                    onLongClick = startSelectMode,
                    selectionMode = selectMode,
                    toggleFileSelected = toggleFileSelected
                )
            }
        }
    }

}

/**
 * Grid counterpart of MediaColumn, taking the same parameters and building items the same way.
 */
@Composable
fun MediaGrid(
    modifier: Modifier = Modifier,
    viewAs: ViewAs,
    list: List<MediaFile>,
    openFile: (file: MediaFile) -> Unit,
    loadThumbnail: (fileInfo: FileInfo, callback: FileManager.Callback<Bitmap>) -> Unit,
    startSelectMode: () -> Unit,
    selectMode: Boolean,
    toggleFileSelected: (file: MediaFile, toggle: Boolean) -> Unit
) {
    // The grid fills only the width, so its height depends on the parent. The column count is
    // fixed at 4 whatever the screen width.
    LazyVerticalGrid(
        modifier = modifier.fillMaxWidth(),
        columns = GridCells.Fixed(4)
    ) {
        if (list.isNotEmpty()) {
            items(list) { item ->
                MediaItem(
                    mediaFile = item,
                    viewType = viewAs.getViewType(item.fileInfo),
                    openFile = openFile,
                    loadThumbnail = loadThumbnail,
                    onLongClick = startSelectMode,
                    selectionMode = selectMode,
                    toggleFileSelected = toggleFileSelected
                )
            }
        }
    }
}

@Composable
fun MediaList(
    modifier: Modifier = Modifier,
    viewAs: ViewAs,
    list: List<MediaFile>,
    openFile: (file: MediaFile) -> Unit,
    loadThumbnail: (fileInfo: FileInfo, callback: FileManager.Callback<Bitmap>) -> Unit,
    startSelectMode: () -> Unit,
    selectMode: Boolean,
    toggleFileSelected: (file: MediaFile, toggle: Boolean) -> Unit,
) {
    // Only LIST, DETAILED_LIST and GRID draw anything; every other ViewAs value falls into the
    // empty else branch and renders nothing.
    when (viewAs) {
        ViewAs.LIST,
        ViewAs.DETAILED_LIST -> MediaColumn(
            modifier = modifier,
            viewAs = viewAs,
            list = list,
            openFile = openFile,
            loadThumbnail = loadThumbnail,
            selectMode = selectMode,
            startSelectMode = startSelectMode,
            toggleFileSelected = toggleFileSelected
        )
        ViewAs.GRID -> MediaGrid(
            modifier = modifier,
            viewAs = viewAs,
            list = list,
            openFile = openFile,
            loadThumbnail = loadThumbnail,
            selectMode = selectMode,
            startSelectMode = startSelectMode,
            toggleFileSelected = toggleFileSelected
        )
        else -> {}
    }
}

/**
 * Recents strip with selection turned off: every item gets selectionMode false and a toggle
 * callback that does nothing.
 */
@Composable
fun RecentsMediaGrid(
    fileList: List<MediaFile>,
    openFile: (file: MediaFile) -> Unit,
    openRecents: () -> Unit,
    loadThumbnail: (fileInfo: FileInfo, callback: FileManager.Callback<Bitmap>) -> Unit,
) {
    // An empty list hides the whole strip, including its header.
    if (fileList.isNotEmpty()) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(ASBTheme.colors.background),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(id = R.string.mv_recent_files),
                modifier = Modifier.padding(dimensionResource(id = R.dimen.media_vault_item_padding)),
                color = ASBTheme.colors.accent,
            )
            LazyVerticalGrid(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(ASBTheme.colors.background),
                columns = GridCells.Fixed(4)
            ) {
                // Shows at most the first seven files, which with the extra tile makes two full
                // rows of four.
                items(fileList.take(7)) { item ->
                    MediaItem(
                        mediaFile = item,
                        viewType = ViewType.RECENTS_GRID,
                        openFile = openFile,
                        loadThumbnail = loadThumbnail,
                        selectionMode = false,
                        toggleFileSelected = { _, _ -> }
                    )
                }

                // Closing tile that opens the full recents list
                fileList.lastOrNull()?.let {
                    // The tile reuses the last file only as its data; its tap calls openRecents.
                    // With 10 files, 7 are shown and expandCount is 10 − 7 = 3.
                    item {
                        // Thumbnail loading is a no-op here, so this tile never requests a bitmap.
                        MediaItem(
                            mediaFile = it,
                            viewType = ViewType.EXPAND_RECENTS_GRID,
                            openFile = { openRecents() },
                            loadThumbnail = { _, _ -> },
                            expandCount = fileList.size - 7,
                            selectionMode = false,
                            toggleFileSelected = { _, _ -> }
                        )
                    }
                }
            }
        }
    }
}
