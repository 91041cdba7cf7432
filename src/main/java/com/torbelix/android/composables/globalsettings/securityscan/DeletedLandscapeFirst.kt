/*
 * Constraints for a left-hand column in a landscape layout. It spans horizontally from the parent
 * start to the given vertical anchor, and vertically from the parent top down to the top of
 * reference.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

private class DeletedLandscapeFirst(
    val reference: ConstrainedLayoutReference,
    val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(anchor)
            top.linkTo(parent.top)
            bottom.linkTo(reference.top)
            // The width follows the content rather than the gap up to the anchor, while the height
            // fills the whole vertical span.
            width = Dimension.wrapContent
            height = Dimension.fillToConstraints
        }
    }
}
