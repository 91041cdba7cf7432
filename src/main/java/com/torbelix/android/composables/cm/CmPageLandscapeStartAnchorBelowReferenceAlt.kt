/*
 * Places an item to the right of a vertical anchor, under a reference and reaching down to the
 * parent's bottom edge.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class CmPageLandscapeStartAnchorBelowReferenceAlt(
    private val reference: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(anchor)
        end.linkTo(parent.end)
        top.linkTo(reference.bottom)
        bottom.linkTo(parent.bottom)
        // Only the vertical dimension is stretched; the width keeps its default inside the span
        // from the anchor to the parent's end.
        height = Dimension.fillToConstraints
    }

}
