package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

import kotlin.math.abs

/**
 * True when the settled page is this page or one of its direct neighbours.
 */
internal class AuthorizedPageCheck(private val pagerState: PagerState, private val pageIndex: State<Int>) : () -> Boolean {
    /**
     * Three-page window: settled page 5 authorizes pages 4, 5 and 6.
     */
    override operator fun invoke(): Boolean = abs(pagerState.settledPage - pageIndex.value) <= 1
}
