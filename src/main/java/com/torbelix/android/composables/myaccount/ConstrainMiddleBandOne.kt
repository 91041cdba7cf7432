/*
 * Constraint block that fills the vertical band between two referenced elements, from the bottom
 * of the one above to the top of the one below, spanning from the parent's start to a vertical
 * anchor.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class ConstrainMiddleBandOne(
    private val above: ConstrainedLayoutReference,
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(above.bottom)
            bottom.linkTo(reference.top)
            start.linkTo(parent.start)
            end.linkTo(anchor)
            // fillToConstraints makes the width equal the start-to-anchor span.
            width = Dimension.fillToConstraints
        }
    }
}
