package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputScope
import kotlinx.coroutines.CoroutineScope

/**
 * Aguarda cada gesto de ponteiro e o entrega ao bloco de zoom, que recebe o
 * escopo de corrotina, o estado de zoom, o `pagerState` e o deslocamento.
 */
internal suspend fun PointerInputScope.handleZoomGestures(
    scope: CoroutineScope,
    zoomState: MutableFloatState,
    pagerState: PagerState,
    offset: MutableState<Offset>,
) {
    // The block is built once and reused for every gesture, which then waits until all pointers
    // lift; this call returns only on cancellation.
    androidx.compose.foundation.gestures.awaitEachGesture(
        zoomGestureBlock(scope, zoomState, pagerState, offset),
    )
}
