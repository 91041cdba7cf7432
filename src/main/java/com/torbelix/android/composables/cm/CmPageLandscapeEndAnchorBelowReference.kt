/*
 * Constrains a layout item to the region left of a vertical anchor and below a reference, and
 * stretches it to fill that whole area.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class CmPageLandscapeEndAnchorBelowReference(
    private val reference: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(parent.start)
        end.linkTo(anchor)
        top.linkTo(reference.bottom)
        bottom.linkTo(parent.bottom)
        width = Dimension.fillToConstraints
        // Both dimensions use fillToConstraints, so the item's size follows the anchor position
        // and the parent's bottom edge rather than its content.
        height = Dimension.fillToConstraints
    }

}
