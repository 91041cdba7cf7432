/*
 * Builds the image viewer's bottom bar as an evenly spaced row of icon buttons. Each button reads
 * the shared states only when tapped. Share looks up the current image from imageFiles and
 * pagerIndex, and rename and details just raise the caller's dialog flags. Delete is handed to
 * ImageDeleteAction together with the view model, coroutine scope and pager state.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.DriveFileRenameOutline
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Bottom bar of the image viewer: share (when [onShare] is given), rename, details and delete of
 * the image at [pagerIndex].
 */
@Composable
internal fun ImageBottomBar(
    imageFiles: State<List<MediaFile>>,
    pagerIndex: State<Int>,
    onShare: ((MediaFile) -> Unit)?,
    showRenameDialog: MutableState<Boolean>,
    showDetailsDialog: MutableState<Boolean>,
    viewModel: ViewerViewModel,
    coroutineScope: CoroutineScope,
    pagerState: PagerState
) = BottomAppBar(backgroundColor = ASBTheme.colors.surface, contentColor = ASBTheme.colors.onSurface) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
        if (onShare != null) {
            // getOrNull makes a tap do nothing when the index lies outside the list, e.g. index 4
            // in a list of 4 images.
            IconButton(onClick = { imageFiles.value.getOrNull(pagerIndex.value)?.let(onShare) }) {
                Icon(Icons.Rounded.Share, contentDescription = null)
            }
        }
        // Only sets the flag; the dialog itself is shown by the composable that owns
        // showRenameDialog, and the same holds for details.
        IconButton(onClick = { showRenameDialog.value = true }) {
            Icon(Icons.Rounded.DriveFileRenameOutline, contentDescription = null)
        }
        IconButton(onClick = { showDetailsDialog.value = true }) {
            Icon(Icons.Rounded.Info, contentDescription = null)
        }
        IconButton(onClick = ImageDeleteAction(viewModel, coroutineScope, pagerIndex, pagerState)) {
            Icon(Icons.Rounded.Delete, contentDescription = null)
        }
    }
}
