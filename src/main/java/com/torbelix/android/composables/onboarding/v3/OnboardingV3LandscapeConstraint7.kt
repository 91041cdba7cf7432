/*
 * Constraint block that spans the parent horizontally and sits between the bottom of above and the
 * top of below.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class OnboardingV3LandscapeConstraint7(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(above.bottom)
            // With no size set, the element keeps its own measured size and is centered in that
            // vertical gap.
            bottom.linkTo(below.top)
        }
    }
}
