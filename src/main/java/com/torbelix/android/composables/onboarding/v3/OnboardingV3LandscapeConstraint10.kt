/*
 * Implements a ConstrainScope block as a class, so an instance can be passed wherever a constrain
 * lambda is expected.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class OnboardingV3LandscapeConstraint10(
    private val above: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With no height set, the element keeps its own height and is centered in the gap
            // between above and the parent's bottom.
            top.linkTo(above.bottom)
            bottom.linkTo(parent.bottom)
        }
    }
}
