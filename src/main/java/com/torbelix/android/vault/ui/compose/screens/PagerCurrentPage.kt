/*
 * Supplies the pager's current page index, read fresh on each call.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.foundation.pager.PagerState

private class PagerCurrentPage(private val pagerState: PagerState) : () -> Int {
    override fun invoke(): Int =
        pagerState.currentPage
}
