/*
 * Constraints for a right-hand column in a landscape layout. It fills the width from the vertical
 * anchor to the parent end, and it runs from the parent top down to the top of reference.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class DeletedLandscapeSecond(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(anchor)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            // No height is set here, so the column is not stretched over the vertical span the way
            // DeletedLandscapeFirst is.
            width = Dimension.fillToConstraints
        }
    }
}
