/*
 * Constraints for a right-hand element placed below reference and above reference1. It fills the
 * width from the vertical anchor to the parent end.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class DeletedLandscapeThird(
    val reference: ConstrainedLayoutReference,
    val reference1: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor)
            end.linkTo(parent.end)
            // The top and bottom are linked to two different siblings, so this element's vertical
            // slot moves whenever either of those siblings changes size.
            top.linkTo(reference.bottom)
            bottom.linkTo(reference1.top)
            width = Dimension.fillToConstraints
        }
    }
}
