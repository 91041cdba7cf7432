/*
 * Draws a bottom sheet as a card pinned to the bottom of a ConstraintLayout scope, with an
 * optional handle card stacked directly above it. Each composition snapshots the scope's
 * helpersHashCode, resets the scope, creates fresh references and applies the constraints. It then
 * calls onLayoutChanged only if the hash differs from the snapshot, so the snapshot must be taken
 * before reset.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.torbelix.android.composables.commons.bottomsheets

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutScope

import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

class BottomSheetLayoutContent(
    val layoutScope: ConstraintLayoutScope,
    val onLayoutChanged: () -> Unit,
    val dimenResId: Int,
    val handleContent: (@Composable () -> Unit)?,
    val sheetContent: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        val helpersHashCode = layoutScope.helpersHashCode
        // Clears the scope's earlier references so createRefs starts over on every composition.
        layoutScope.reset()

        // handleReference is created even when handleContent is null; in that case it is simply
        // left unconstrained.
        val (sheetReference, handleReference) = layoutScope.createRefs()

        // Main Card for sheet Container
        Card(
            backgroundColor = ASBTheme.colors.background,
            modifier = with(layoutScope) {
                Modifier.constrainAs(sheetReference) {
                    bottom.linkTo(parent.bottom)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            },
            shape = RoundedCornerShape(
                topStart = dimensionResource(id = dimenResId),
                topEnd = dimensionResource(id = dimenResId)
            ),
            content = { sheetContent() }
        )

        // Handle "Secondary" Card for handleContent
        if(handleContent!=null)
        {
            // The handle is placed relative to the sheet card
            val handleConstraint = remember<ConstrainScope.() -> Unit>(sheetReference) {
                {
                    // Keeping the handle's bottom on the sheet's top makes the handle move with
                    // the sheet's height.
                    bottom.linkTo(sheetReference.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                }
            }
            // Uses the Float overload of RoundedCornerShape, so each top corner is rounded by 100
            // pixels.
            Card(
                backgroundColor = ASBTheme.colors.background,
                modifier = with(layoutScope) {
                    Modifier.constrainAs(handleReference, handleConstraint)
                },
                shape = RoundedCornerShape(
                    topStart = 100f,
                    topEnd = 100f
                ),
                elevation = dimensionResource(id = AppResources.dimen.bottomsheet_elevation),
                content = { handleContent() }
            )
        }

        // For example, a handle that appears or disappears adds or removes constraints, which
        // changes the hash and fires the callback.
        if(layoutScope.helpersHashCode != helpersHashCode)
            onLayoutChanged()
    }
}
