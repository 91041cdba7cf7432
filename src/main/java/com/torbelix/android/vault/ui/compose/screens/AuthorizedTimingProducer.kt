package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State

import kotlinx.coroutines.delay

import kotlin.math.abs

/**
 * Load timing gate: wait for scrolling to stop, then authorize at once if this page
 * is the settled one, otherwise after a delay and another wait for scrolling to stop.
 */
internal class AuthorizedTimingProducer(
    private val pagerState: PagerState,
    private val pageIndex: State<Int>
) {
    suspend operator fun invoke(scope: ProduceStateScope<Boolean>) {
        // Poll every 50 ms. Nothing is decided while a drag or fling is running.
        while (pagerState.isScrollInProgress) {
            delay(50)
        }
        // An absolute value compared with <= 0 means equality, so only the settled page itself
        // skips the delay.
        val isCurrentPage: Boolean = abs(pagerState.settledPage - pageIndex.value) <= 0
        if (isCurrentPage) {
            scope.value = true
        } else {
            // Not the settled page: wait, then let any new scroll finish before authorizing.
            delay(1000)
            while (pagerState.isScrollInProgress) {
                delay(50)
            }
            // Both paths end true; this producer only ever sets true.
            scope.value = true
        }
    }
}
