/*
 * Constraint block that centers an element across the parent and places it vertically between two
 * references.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class OnboardingV3LandscapeConstraint8(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(above.bottom)
            // No Dimension is assigned, so the element wraps its content and is centered between
            // above's bottom and below's top.
            bottom.linkTo(below.top)
        }
    }
}
