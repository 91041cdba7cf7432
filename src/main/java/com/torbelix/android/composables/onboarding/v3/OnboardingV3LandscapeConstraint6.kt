/*
 * Constraint block that stretches an element from a vertical anchor to the parent's end while
 * following another reference's vertical span.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class OnboardingV3LandscapeConstraint6(
    private val startAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
    private val reference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(startAnchor)
            end.linkTo(parent.end)
            // Linking both edges to reference centers the element on reference's vertical middle.
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            // Only width fills; for a reference spanning 120 to 360, an element 80 tall sits at
            // 200 to 280.
            width = Dimension.fillToConstraints
        }
    }
}
