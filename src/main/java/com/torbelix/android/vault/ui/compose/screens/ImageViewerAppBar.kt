/*
 * Wraps the viewer's action row in a Material BottomAppBar that uses the theme's surface and
 * onSurface colours. Every parameter is passed unchanged to ImageViewerBottomBar, so this
 * composable holds no state or logic of its own.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.BottomAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * Bottom app bar for image viewer.
 */
@Composable
internal fun AnimatedVisibilityScope.ImageViewerAppBar(
    currentIndex: State<Int>,
    streams: State<List<BlobStream>>,
    onIndexChangeRequested: (Int) -> Unit,
    isUiVisible: MutableState<Boolean>,
    showDeleteConfirm: MutableState<Boolean>,
    vm: ViewerViewModel,
    scope: CoroutineScope,
    pagerState: PagerState
): Unit = BottomAppBar(
    backgroundColor = ASBTheme.colors.surface,
    contentColor = ASBTheme.colors.onSurface
) {
    // The bar's content lambda has a RowScope receiver, which lets this RowScope extension be
    // called here; the arguments are passed by position in its parameter order.
    ImageViewerBottomBar(
        currentIndex, streams, onIndexChangeRequested,
        isUiVisible, showDeleteConfirm, vm, scope, pagerState
    )
}
