/*
 * Constraint block that stretches an element over the span from a vertical anchor to the parent's
 * end and bottom-aligns it with a referenced element.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainBetweenAnchorAndEnd(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(anchor)
            end.linkTo(parent.end)
            // No top link is set, so the element keeps its own height and hangs upward from the
            // reference's bottom.
            bottom.linkTo(reference.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
