/*
 * Constraint lambda that places an element next to neighbor in one of two ways; width and height
 * keep the scope's defaults.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

internal class PlaceBelowConstraint(
    private val neighbor: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor,
    private val placeBelow: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        when {
            // True pins the bottom to neighbor's top, so the element ends above neighbor and
            // starts at the anchor; false puts it between neighbor's bottom and the parent bottom
            // across the full width.
            placeBelow -> {
                bottom.linkTo(neighbor.top)
                start.linkTo(anchor)
                end.linkTo(parent.end)
            }
            else -> {
                top.linkTo(neighbor.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        }
        Unit
    }
}
