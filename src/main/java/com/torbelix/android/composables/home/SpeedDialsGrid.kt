/*
 * Renders the home screen's speed-dial shortcuts as a fixed-column grid followed by one add tile.
 * speedDialGrid adds a single item to an outer lazy list. That item collects the shared flow of
 * dials and runs it through the caller's filter. The resulting list and count go to
 * SpeedDialsVerticalGrid, which sizes its own height and emits one tile per dial plus the add
 * tile.
 */
package com.torbelix.android.composables.home

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.dimensionResource

import com.google.accompanist.pager.ExperimentalPagerApi
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.ui.R
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.SharedFlow

import kotlin.math.ceil

/**
 * Emits a keyed tile for each non-null dial, then always appends the add tile, so an empty list
 * still shows the add tile alone.
 */
@ExperimentalFoundationApi
@ExperimentalMaterialApi
@Composable
fun SpeedDialsVerticalGrid(
    columnCount: Int,
    speedDialCount: Int,
    speedDialList: List<SpeedDial?>,
    openBrowserFromSpeedDial: (SpeedDial) -> Unit,
    navigateToCreateSpeedDialEditor: () -> Unit,
    editSpeedDial: (SpeedDial) -> Unit,
    removeSpeedDial: (SpeedDial) -> Unit
) {
    // The height is fixed rather than measured: speed_dial_size times the row count needed for
    // speedDialCount dials plus the add tile. For example, 7 dials in 4 columns gives ceil(8/4) =
    // 2 rows, while 8 dials gives ceil(9/4) = 3 rows. The count comes from the caller, not from
    // the list size.
    LazyVerticalGrid(
        columns = GridCells.Fixed(columnCount),
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.speed_dial_icon_padding)
            )
            .fillMaxWidth()
            .height(
                dimensionResource(R.dimen.speed_dial_size) *
                    ceil((speedDialCount + 1) / columnCount.toFloat()).toInt()
            ),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        if (speedDialList.isNotEmpty()) for (s in speedDialList) {
            // The dial id becomes the item key. For a null entry the dereference throws, the catch
            // makes Unit the key, and the item below draws nothing.
            val id = try {
                s!!.id
            } catch (error: Exception) {
                {
                    error.toString()
                }
                Unit
            }
            // Keyed items let animateItemPlacement move tiles when dials are reordered, added or
            // removed.
            item(key = id) {
                if (s != null) SpeedDial(
                    modifier = Modifier.animateItemPlacement(),
                    dial = s,
                    onSpeedDial = openBrowserFromSpeedDial,
                    navigateToCreateSpeedDialEditor = navigateToCreateSpeedDialEditor,
                    onEdit = editSpeedDial,
                    onRemove = removeSpeedDial
                )
            }
        }
        // The add tile is unkeyed and has no dial. Only the editor navigation is wired, so the
        // open, edit and remove callbacks are not passed.
        item {
            SpeedDial(
            modifier = Modifier.animateItemPlacement(),
            dial = null,
            isAddItem = true,
            navigateToCreateSpeedDialEditor = navigateToCreateSpeedDialEditor,
            testTagPrefix = "add_shortcut")
        }
    }
}

/**
 * Adds exactly one item to the enclosing lazy list; all flow collection and filtering happen
 * inside that item's composition.
 */
@ExperimentalComposeUiApi
@ExperimentalFoundationApi
@ExperimentalPagerApi
@ExperimentalMaterialApi
fun LazyListScope.speedDialGrid(
    speedDialsSharedFlow: SharedFlow<List<SpeedDial>>,
    columnCount: Int,
    hidden: Boolean,
    cachedSpeedDials: List<SpeedDial>,
    openBrowserFromSpeedDial: (SpeedDial) -> Unit,
    navigateToCreateSpeedDialEditor: () -> Unit,
    editSpeedDial: (SpeedDial) -> Unit,
    removeSpeedDial: (SpeedDial) -> Unit,
    filterSpeedDials: (List<SpeedDial>) -> Pair<List<SpeedDial>, Int>
) {
    item {
        // While hidden, alpha is also forced to 0, so the grid stays invisible during the 150 ms
        // shrink exit. Showing it fades in while expanding.
        AnimatedVisibility(
            visible = !hidden,
            modifier = Modifier.alpha(if (hidden) 0f else 1f),
            enter = fadeIn() + expandVertically(),
            exit = shrinkVertically(animationSpec = tween(150))
        ) {
            { ("HomeScreen -> SpeedDialsGrid") }

            // cachedSpeedDials is shown until the shared flow emits, and collection follows the
            // lifecycle.
            val speedDialsState = collectAsStateLifecycleAware(speedDialsSharedFlow, cachedSpeedDials)
            // The filter runs on every recomposition and returns the dials to show together with
            // the count used for the grid height.
            val speedDials = filterSpeedDials(speedDialsState.value)

            SpeedDialsVerticalGrid(
                columnCount = columnCount,
                speedDialCount = speedDials.second,
                speedDialList = speedDials.first,
                openBrowserFromSpeedDial = openBrowserFromSpeedDial,
                navigateToCreateSpeedDialEditor = navigateToCreateSpeedDialEditor,
                editSpeedDial = editSpeedDial,
                removeSpeedDial = removeSpeedDial
            )
        }
    }
}
