package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.calculatePan
import androidx.compose.foundation.gestures.calculateZoom
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Pinch-zooms between 1x and 3x and pans while zoomed, until all pointers are released
internal suspend fun AwaitPointerEventScope.zoomableImageGestures(scope: CoroutineScope, zoom: MutableFloatState, pagerState: PagerState, offset: MutableState<Offset>) {
    awaitFirstDown()
    do {
        val event = awaitPointerEvent()
        val wasZoomed = zoom.floatValue > 1
        zoom.floatValue = zoom.floatValue * event.calculateZoom()
        // The clamp is applied after the multiply, so zoom stays within 1x–3x. For example, 2.5 ×
        // 1.5 = 3.75 is clamped to 3.
        zoom.floatValue = zoom.floatValue.coerceIn(1f, 3f)
        // Only a zoomed image pans. Pager scrolling is toggled through launched coroutines: it
        // stays locked while zoomed and is freed when the zoom returns to 1x, so a swipe at 1x is
        // left alone.
        if (zoom.floatValue > 1) {
            scope.launch {
                pagerState.setScrolling(false)
            }
            offset.value = offset.value + event.calculatePan()
        } else {
            zoom.floatValue = 1f
            // Back at 1x, any pan is dropped so the image recentres.
            offset.value = Offset.Zero
            if (wasZoomed) scope.launch {
                pagerState.setScrolling(true)
            }
        }
    } while (event.changes.any { it.pressed })
}
