/*
 * Constraint lambda placing an element directly under aboveRef, spanning from a chosen start edge
 * to the parent end; no bottom or size is set.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor

internal class TopRowConstraint(
    private val aboveRef: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor,
    private val isLinkedToAnchor: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        // When linked, the start follows the anchor guideline; otherwise it follows the parent
        // start.
        when (isLinkedToAnchor) {
            true -> start.linkTo(anchor)
            else -> start.linkTo(parent.start)
        }
        end.linkTo(parent.end)
        top.linkTo(aboveRef.bottom)
        Unit
    }
}
