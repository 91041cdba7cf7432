/*
 * Displays the whitelist entries held by WhitelistVM as a scrolling list inside a collapsing app
 * bar screen. Entries come from the view model's whitelistEntries through
 * collectAsStateLifecycleAware, starting from an empty list. Each entry becomes a WhitelistItem
 * whose delete action calls vm::onDelete. An empty-state message shows when there are no entries,
 * and a blank spacer always ends the list. The whole list fades in once, after a short delay.
 */
package com.torbelix.android.composables.adblock.whitelist

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.adblock.WhitelistVM
import com.torbelix.android.adblock.data.WhitelistEntry
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.whitelistType
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * Opt-in is required because LocalOverscrollConfiguration, used below, is an experimental
 * foundation API.
 */
@ExperimentalFoundationApi
@Composable
fun WhitelistScreen(vm: WhitelistVM = viewModel()) {
    // Holds an empty list until the flow first emits, so the empty-state message can appear before
    // real entries arrive.
    val entries: State<List<WhitelistEntry>> = collectAsStateLifecycleAware(vm.whitelistEntries, emptyList())

    CollapsingAppBarScreen(title = stringResource(R.string.adblock_allow_list)) {
        // Starts hidden and targets visible so the list fades in on first composition
        val state = remember { MutableTransitionState(false).apply { targetState = true } }
        // The transition state is remembered, so the 300 ms delayed fade runs only when the screen
        // is first composed, not when the entries change.
        AnimatedVisibility(
            visibleState = state,
            enter = fadeIn(animationSpec = tween(delayMillis = 300))
        ) {
            // Providing null for the overscroll configuration turns off the overscroll effect for
            // the LazyColumn inside.
            CompositionLocalProvider(

                LocalOverscrollConfiguration provides null
            ) {
                LazyColumn(
                    modifier = Modifier
                        .background(color = ASBTheme.colors.background)
                        .padding(dimensionResource(id = R.dimen.whitelist_vpadding))
                ) {
                    // Recomposes whenever entries.value changes, emitting one row per entry in
                    // list order.
                    items(entries.value) { item: WhitelistEntry ->
                        WhitelistItem(
                            whitelistEntry = item,
                            onDelete = vm::onDelete
                        )
                    }
                    // This item is always in the list; only its content is animated in or out as
                    // the entry list becomes empty or non-empty.
                    item {
                        AnimatedVisibility(
                            visible = entries.value.isEmpty(),
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight()
                                .padding(top = dimensionResource(R.dimen.empty_offset))
                                .padding(
                                    horizontal = dimensionResource(id = R.dimen.empty_hpad),
                                    vertical = dimensionResource(id = R.dimen.empty_vpad)
                                ),
                            content = {
                                Column(
                                    modifier = Modifier.fillMaxWidth(),
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    // Centered horizontally by the enclosing Column, using the
                                    // secondary on-background color so it reads as a hint.
                                    Text(
                                        text = stringResource(R.string.text_empty),
                                        style = whitelistType.subtitle2,
                                        color = ASBTheme.colors.onBackgroundSecondary
                                    )
                                }
                            }
                        )
                    }
                    // Always appended after every other item.
                    item {
                        // Adds 220 dp of blank scrollable space after the last entry or the empty
                        // message.
                        Spacer(Modifier.height(220.dp))
                    }
                }
            }
        }
    }
}
