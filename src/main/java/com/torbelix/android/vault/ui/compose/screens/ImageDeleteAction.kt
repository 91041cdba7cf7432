/*
 * Soft-deletes the image at the current index through the view model, then moves the pager in a
 * coroutine to the first page or to the page before the current one.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

import com.torbelix.android.vault.ui.viewmodel.ViewerViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ImageDeleteAction(
    private val viewModel: ViewerViewModel,
    private val scope: CoroutineScope,
    private val currentIndexState: State<Int>,
    private val pagerState: PagerState,
) : () -> Unit {
    override fun invoke() {
        // The index is captured before deletion, so the view model receives the page that was
        // shown at the click.
        val currentIndex = currentIndexState.value
        viewModel.softDeleteImage(currentIndex)
        scope.launch {
            // The index is read again once the coroutine runs
            if (currentIndexState.value == 0) {
                pagerState.scrollToPage(0)
            } else {
                // With a re-read index of 3 the pager animates to page 2, while index 0 jumps to
                // page 0 without animation.
                pagerState.animateScrollToPage(currentIndexState.value - 1)
            }
        }
    }
}
