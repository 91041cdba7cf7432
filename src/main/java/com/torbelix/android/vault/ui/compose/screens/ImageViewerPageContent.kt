/*
 * Renders one pager page: a full-size background box that toggles the chrome on tap and shows
 * either a zoomable bitmap or a spinner. ShowContentCheck combines three conditions: the settled
 * page is within one of this page, the timing producer has set true, and the bitmap is non-null.
 */
package com.torbelix.android.vault.ui.compose.screens

import android.graphics.Bitmap

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds

import com.torbelix.android.ui.theme.ASBTheme

/**
 * Single page content for HorizontalPager: tap to toggle UI, zoomable image once the
 * page is authorized and its bitmap is loaded, a progress indicator until then.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun PagerScope.ImageViewerPageContent(
    pageIndex: Int,
    isUiVisible: MutableState<Boolean>,
    pagerState: PagerState,
    displayBitmap: State<Bitmap?>
) {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ASBTheme.colors.background)
            .clipToBounds()
            .combinedClickable(onClick = remember { ImageViewerPageTapHandler(isUiVisible) }),
        contentAlignment = Alignment.Center
    ) {
        // Keeps one State object whose value tracks pageIndex, so the remembered checks below read
        // the latest index without being rebuilt.
        val currentIndex: State<Int> = rememberUpdatedState(newValue = pageIndex)
        val authorizedPage = remember(pagerState, currentIndex) { AuthorizedPageCheck(pagerState, currentIndex) }
        val timingProducer = remember(pagerState, currentIndex) { AuthorizedTimingProducer(pagerState, currentIndex) }
        // There are no keys, so the coroutine runs once while this page stays composed. It starts
        // false, which shows the spinner, and is only ever set to true.
        val authorizedTiming: State<Boolean> = produceState(initialValue = false) { timingProducer(this) }
        // For example, with settledPage 5 and pageIndex 6 the distance is 1, so the page check
        // passes, but a null bitmap still shows the spinner.
        val showContent = remember { derivedStateOf(ShowContentCheck(authorizedPage, authorizedTiming, displayBitmap)) }
        if (showContent.value) {
            val bitmap = displayBitmap.value
            // showContent already requires a non-null bitmap, but the value is read into a local
            // and checked again so it smart-casts for ZoomableImage.
            if (bitmap != null) {
                ZoomableImage(
                    bitmap = bitmap,
                    pagerState = pagerState
                )
            }
        } else {
            CircularProgressIndicator(
                color = ASBTheme.colors.accent
            )
        }
    }
}
