/*
 * Lays out four icon buttons spaced evenly across the full width: previous, UI visibility toggle,
 * delete and share. Each button's click handler is a callable action object built from the states
 * it receives. The first three are wrapped in remember, so the same instance survives
 * recomposition. The share action is rebuilt on every recomposition from the view model, coroutine
 * scope, stream list and pager state. None of the icons sets a content description.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Fullscreen
import androidx.compose.material.icons.rounded.KeyboardArrowLeft
import androidx.compose.material.icons.rounded.Share
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Bottom bar row for image viewer: four evenly spaced action buttons.
 */
@Composable
internal fun RowScope.ImageViewerBottomBar(
    currentIndex: State<Int>,
    streams: State<List<BlobStream>>,
    onIndexChangeRequested: (Int) -> Unit,
    isUiVisible: MutableState<Boolean>,
    showDeleteConfirm: MutableState<Boolean>,
    vm: ViewerViewModel,
    scope: CoroutineScope,
    pagerState: PagerState
): Unit = Row(
    modifier = Modifier.fillMaxWidth(),
    horizontalArrangement = Arrangement.SpaceEvenly,
    verticalAlignment = Alignment.Top
) {
    // Previous
    IconButton(
        onClick = remember(currentIndex, streams, onIndexChangeRequested) {
            // Keyed on all three arguments, so a new navigate action is built whenever a different
            // State object or callback is passed in. The toggle and delete actions below use
            // remember with no keys and keep their first instance, so they would keep acting on
            // the original isUiVisible or showDeleteConfirm object if another were passed later.
            ImageViewerNavigateAction(currentIndex, streams, onIndexChangeRequested)
        },
        content = {
            androidx.compose.material.Icon(
                Icons.Rounded.KeyboardArrowLeft,
                contentDescription = null
            )
        }
    )

    // UI Visibility Toggle
    IconButton(
        onClick = remember { ImageViewerToggleControlsAction(isUiVisible) },
        content = {
            androidx.compose.material.Icon(
                imageVector = Icons.Rounded.Fullscreen,
                contentDescription = null
            )
        }
    )

    // Delete
    IconButton(
        onClick = remember { ImageViewerDeleteAction(showDeleteConfirm) },
        content = {
            androidx.compose.material.Icon(
                Icons.Rounded.Delete,
                contentDescription = null
            )
        }
    )

    // Share
    IconButton(
        onClick = ImageViewerShareAction(
            vm,
            scope,
            streams,
            pagerState
        ),
        content = {
            androidx.compose.material.Icon(
                Icons.Rounded.Share,
                contentDescription = null
            )
        }
    )
}
