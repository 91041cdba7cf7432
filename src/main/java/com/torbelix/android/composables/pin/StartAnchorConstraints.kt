/*
 * Constraint block that pins a child to the parent's top and end, with its start on startAnchor
 * when useStartAnchor is true, or on the parent's start otherwise.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class StartAnchorConstraints(
    private val useStartAnchor: Boolean,
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        if (useStartAnchor) {
            scope.start.linkTo(startAnchor)
        } else {
            scope.start.linkTo(scope.parent.start)
        }
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        // The width fills the chosen start to the parent's end. The height is left unchanged
        // because no bottom link is set.
        scope.width = Dimension.fillToConstraints
    }
}
