/*
 * Constraint block that stretches an element over the box from the parent's start to a vertical
 * anchor and from above's bottom to below's top.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class OnboardingV3LandscapeConstraint3(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference,
    private val endAnchor: ConstraintLayoutBaseScope.VerticalAnchor
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            // A vertical anchor, such as a guideline or barrier, lets the right edge stop before
            // the parent's end.
            end.linkTo(endAnchor)
            top.linkTo(above.bottom)
            bottom.linkTo(below.top)
            // fillToConstraints makes both sizes match the linked edges; with above.bottom at 100
            // and below.top at 300 the height becomes 200.
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
        }
    }
}
