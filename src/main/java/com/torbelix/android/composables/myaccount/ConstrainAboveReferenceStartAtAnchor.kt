/*
 * Constraint block for ConstraintLayout that places an element in the space between the parent's
 * top and a referenced element's top, horizontally between a vertical anchor and the parent's end.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class ConstrainAboveReferenceStartAtAnchor(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(parent.top)
            // Linking the bottom to the reference's top stacks this element directly above it.
            bottom.linkTo(reference.top)
            start.linkTo(anchor)
            end.linkTo(parent.end)
        }
    }
}
