/*
 * Constraint block that places a child to the right of leftReference. Its top and bottom match
 * centerReference, so it sits in that element's row, and its end sits on a vertical anchor or on
 * the parent's end.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class EndColumnConstraints(
    private val leftReference: ConstrainedLayoutReference,
    private val centerReference: ConstrainedLayoutReference,
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val useEndAnchor: Boolean
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // useEndAnchor picks the end edge. When it is false, endAnchor is kept but never used.
        if (useEndAnchor) {
            scope.end.linkTo(endAnchor)
        } else {
            scope.end.linkTo(scope.parent.end)
        }
        scope.start.linkTo(leftReference.end)
        scope.top.linkTo(centerReference.top)
        scope.bottom.linkTo(centerReference.bottom)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.fillToConstraints
    }
}
