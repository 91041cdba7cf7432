/*
 * Stretches a layout child from below a reference down to a horizontal anchor and centers it
 * across the parent's width.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ReferenceBottomAnchorConstraint(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // The two vertical edges have different targets: the top follows a sibling's bottom edge,
        // while the bottom follows a free anchor.
        scope.top.linkTo(reference.bottom)
        scope.bottom.linkTo(anchor)
    }
}
