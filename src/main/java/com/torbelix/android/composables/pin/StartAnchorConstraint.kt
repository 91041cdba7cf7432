/*
 * Constraint lambda pinning an element to the parent bottom, horizontally between startAnchor and
 * the parent end; its size stays at the scope's default.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

internal class StartAnchorConstraint(
    private val startAnchor: VerticalAnchor,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(startAnchor)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        Unit
    }
}
