/*
 * Constraint block that places a child below aboveReference and stretches it from startAnchor, or
 * from the parent's start, to the parent's end.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

internal class FooterConstraints(
    private val aboveReference: ConstrainedLayoutReference,
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val useStartAnchor: Boolean
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        if (useStartAnchor) {
            scope.start.linkTo(startAnchor)
        } else {
            scope.start.linkTo(scope.parent.start)
        }
        scope.end.linkTo(scope.parent.end)
        // No bottom link or height is set, so only the width is stretched to fit the links.
        scope.top.linkTo(aboveReference.bottom)
        scope.width = Dimension.fillToConstraints
    }
}
