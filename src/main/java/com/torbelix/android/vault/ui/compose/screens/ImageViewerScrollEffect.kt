package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import com.torbelix.android.vault.data.MediaFile

// Stays on the last page, otherwise animates to the next one
internal suspend fun imageViewerScrollEffect(
    pagerState: PagerState,
    currentPage: State<Int>,
    pages: State<List<MediaFile>>
) {
    // On the last page there is no next one, so it stays put without animating.
    if (currentPage.value == pages.value.lastIndex)
        pagerState.scrollToPage(currentPage.value)
    else
        pagerState.animateScrollToPage(currentPage.value + 1)
}
