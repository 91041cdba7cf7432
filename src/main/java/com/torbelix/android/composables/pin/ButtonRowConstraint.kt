/*
 * Constraint lambda for a horizontal row, applied through a ConstrainScope; a flag picks one of
 * two vertical placements, while the end edge and the width rule are shared by both.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class ButtonRowConstraint(
    private val isLinkedToAnchor: Boolean,
    private val anchor: VerticalAnchor,
    private val bottomNeighbor: ConstrainedLayoutReference,
    private val upperRef: ConstrainedLayoutReference,
    private val lowerRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        // When linked, the row starts at the anchor and only its bottom is pinned, so it sits
        // directly above bottomNeighbor; otherwise it is boxed between upperRef and lowerRef from
        // the parent start.
        when (isLinkedToAnchor) {
            true -> {
                start.linkTo(anchor)
                bottom.linkTo(bottomNeighbor.top)
            }
            else -> {
                start.linkTo(parent.start)
                top.linkTo(upperRef.bottom)
                bottom.linkTo(lowerRef.top)
            }
        }
        end.linkTo(parent.end)
        // fillToConstraints stretches the row from whichever start edge was chosen to the parent
        // end.
        width = Dimension.fillToConstraints
        Unit
    }
}
