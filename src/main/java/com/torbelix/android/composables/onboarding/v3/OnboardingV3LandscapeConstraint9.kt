/*
 * Constraint block that links an element under a reference and down to the parent's bottom.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class OnboardingV3LandscapeConstraint9(
    private val above: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(above.bottom)
            // The element keeps its own height, so it is centered in the space left below above.
            bottom.linkTo(parent.bottom)
        }
    }
}
