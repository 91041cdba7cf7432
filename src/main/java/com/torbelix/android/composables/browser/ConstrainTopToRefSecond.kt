/*
 * Matches the reference's top edge rather than sitting below it, and fills the parent's width
 * between start and end. The bottom is left unconstrained, so only the top edge fixes its vertical
 * position.
 */
package com.torbelix.android.composables.browser

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainTopToRefSecond(
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) =
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.top)
            width = Dimension.fillToConstraints
        }
}
