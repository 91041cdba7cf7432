/*
 * Adds one item to the enclosing lazy list. That item's content is empty, so focusAddressBar,
 * trackersBlocked and onCard do not change what it draws.
 */
package com.torbelix.android.composables.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.ui.ExperimentalComposeUiApi
import com.google.accompanist.pager.ExperimentalPagerApi

@ExperimentalFoundationApi
@ExperimentalMaterialApi
@ExperimentalComposeUiApi
@ExperimentalPagerApi
fun LazyListScope.atStatsCard(focusAddressBar: Boolean, trackersBlocked: Long, onCard: () -> Unit) {
    item {

    }
}
