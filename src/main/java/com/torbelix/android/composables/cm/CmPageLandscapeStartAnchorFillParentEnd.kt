/*
 * Constrains an item right of a vertical anchor, below a reference and down to the parent's bottom
 * edge.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class CmPageLandscapeStartAnchorFillParentEnd(
    private val reference: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(anchor)
        end.linkTo(parent.end)
        top.linkTo(reference.bottom)
        bottom.linkTo(parent.bottom)
        // Height fills the space under the reference. Width is not set to fill, so it keeps its
        // default between the anchor and the parent's end.
        height = Dimension.fillToConstraints
    }

}
