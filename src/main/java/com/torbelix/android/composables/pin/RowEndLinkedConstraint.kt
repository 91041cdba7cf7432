/*
 * Constraint lambda with the same links as RowEndConstraint: the key starts after leftNeighbor,
 * shares rowRef's vertical bounds, and fills both dimensions.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class RowEndLinkedConstraint(
    private val leftNeighbor: ConstrainedLayoutReference,
    private val rowRef: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor,
    private val isLinkedToAnchor: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        // isLinkedToAnchor picks the end edge: the anchor guideline when true, else the parent
        // end.
        when (isLinkedToAnchor) {
            true -> end.linkTo(anchor)
            else -> end.linkTo(parent.end)
        }
        start.linkTo(leftNeighbor.end)
        top.linkTo(rowRef.top)
        bottom.linkTo(rowRef.bottom)
        // Both dimensions stretch to the linked edges.
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
        Unit
    }
}
