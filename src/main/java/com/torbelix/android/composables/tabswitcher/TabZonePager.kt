/*
 * Shows the tab switcher's tab grid and cross-fades between page states; states 1 and 2 render the
 * same grid and differ only in what appears when the tab list is empty, while any other state
 * renders nothing. TabZonePagerContent lays out the Ready tab ids in reverse order, marks the tab
 * at selectedIndex, and scrolls that tab into view. Each laid-out item writes its height into
 * layoutHeight, which the scroll effect reads as a key. Scrolling therefore waits until at least
 * one item has been positioned. The Empty state fades in the indicator that the caller supplies.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.with
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.repo.main.TabListState
import com.torbelix.android.repo.main.models.Tab
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun TabZonePager(
    paddingValues: PaddingValues,
    selectedIndex: Int?,
    tabsState: TabListState,
    pageState: Long,
    zoneModel: ZoneModel?,
    onTabClick: (Tab) -> Unit,
    onTabClosed: (Tab) -> Unit,
    showIndicator: Boolean
) {
    // The new page fades in over 500 ms while the old page is dropped at once with a 0 ms
    // fade-out, so the two pages never visibly overlap.
    AnimatedContent(
        modifier = Modifier.fillMaxWidth(),
        targetState = pageState,
        transitionSpec = { fadeIn(tween(500)) with fadeOut(tween(0)) },
        contentAlignment = Alignment.TopCenter,
        label = "") {
        // Only 1L and 2L produce content; any other pageState leaves the area blank.
        when (it) {
            1L -> {
                TabZonePagerContent(tabsState = tabsState,
                    onTabClosed = onTabClosed,
                    onTabClick = onTabClick,
                    selectedIndex = selectedIndex,
                    emptyIndicator = {
                        //nothing to show!
                    })
            }
            // This builds the same grid as page 1, but an empty list shows
            // TabZonePrivateEmptyIndicator, which is driven by zoneModel and showIndicator.
            2L -> {
                TabZonePagerContent(tabsState = tabsState,
                    onTabClosed = onTabClosed,
                    onTabClick = onTabClick,
                    selectedIndex = selectedIndex,
                    emptyIndicator = {
                        TabZonePrivateEmptyIndicator(zoneModel, showIndicator)
                    })
            }
            else -> {}
        }
    }
}

@ExperimentalAnimationApi
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun TabZonePagerContent(
    tabsState: TabListState,
    onTabClosed: (Tab) -> Unit,
    onTabClick: (Tab) -> Unit,
    selectedIndex: Int?,
    emptyIndicator: @Composable () -> Unit
) {
    // The grid state is held here so that the LaunchedEffect below can scroll the grid.
    val listState = rememberLazyGridState()
    // Zero means no item has been positioned yet; after that it holds the height of whichever item
    // was positioned most recently.
    val layoutHeight = remember { mutableFloatStateOf(0F) }
    // The effect restarts whenever the selection, the measured height or the tab state changes.
    // The first nonzero height therefore triggers a scroll for a selection that was set before
    // layout.
    LaunchedEffect(selectedIndex, layoutHeight.floatValue, tabsState) {
        selectedIndex?.also {
            if (layoutHeight.floatValue != 0f) {
                if (tabsState is TabListState.Ready) {
                    // An index outside tabIds leaves the grid where it is.
                    if (selectedIndex in tabsState.tabIds.indices) {
                        // The grid shows tabIds reversed, so the item's position is counted from
                        // the end; scrolls to that item, not by a relative amount.
                        listState.animateScrollToItem(tabsState.tabIds.size - 1 - selectedIndex)
                    }
                }
            }
        }
    }
    // Providing null turns off overscroll effects for both the grid and the empty view.
    CompositionLocalProvider(LocalOverscrollConfiguration provides null) {
        if (tabsState is TabListState.Ready) {
            // The grid uses three columns in landscape and two otherwise, and extra horizontal
            // space goes between the columns.
            LazyVerticalGrid(
                modifier = Modifier
                    .background(ASBTheme.colors.background)
                    .padding(bottom = dimensionResource(id = AppResources.dimen.bottombar_height))
                    .fillMaxSize()
                    .testTag("tabzone_grid"),
                columns = GridCells.Fixed(
                    if (LocalConfiguration.current.checkLandscapeOrientation()) 3
                    else 2
                ),
                state = listState,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // asReversed gives a reversed view of the list, so grid position 0 holds the last
                // id. For example, tabIds [a, b, c] shows as c, b, a.
                val items = tabsState.tabIds.asReversed()
                // Items are keyed by tab id, so animateItemPlacement can animate moves when the
                // list changes. Compose rejects duplicate keys, so tabIds must not repeat an id.
                items(items.size, key = { index -> items[index] }) { index ->
                    val tabId = items[index]
                    // onGloballyPositioned comes before padding in the chain, so the recorded
                    // height includes the card padding.
                    val modifier = Modifier
                        .animateItemPlacement()
                        .onGloballyPositioned { coordinates ->
                            layoutHeight.floatValue = coordinates.size.height.toFloat()
                        }.padding(dimensionResource(id = AppResources.dimen.tab_card_padding))
                        .testTag("tabzone_pager_item${tabId}")
                    // selectedIndex indexes the unreversed tabIds. A value of -1, null or out of
                    // range selects nothing. For example, tabIds [a, b, c] with selectedIndex 2
                    // selects c, which is shown first in the grid.
                    val selected =
                        selectedIndex != null && selectedIndex != -1 &&
                                tabsState.tabIds.getOrNull(selectedIndex) == tabId

                    TabItemHolder(tabId, selected, onTabClick, onTabClosed, modifier = modifier)

                }
            }
        } else if (tabsState == TabListState.Empty) {
            // Empty layout
            val animatorState = remember { MutableTransitionState(false) }.apply {
                // The state starts invisible and is set to true during composition, so the
                // indicator fades in over 200 ms when Empty first appears; later recompositions
                // leave it at true.
                targetState = true
            }
            AnimatedVisibility(
                visibleState = animatorState,
                enter = fadeIn(tween(200)),
                exit = fadeOut(tween(200))) {
                // The caller decides what appears here: nothing for page 1, or the private
                // indicator for page 2.
                emptyIndicator()
            }
        }
    }
}
