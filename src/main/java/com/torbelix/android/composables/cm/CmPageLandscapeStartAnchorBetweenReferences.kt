/*
 * Constrains an item right of a vertical anchor and vertically between two references. Its top
 * follows the first reference's bottom, and its bottom follows the second reference's top.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class CmPageLandscapeStartAnchorBetweenReferences(
    private val reference: ConstrainedLayoutReference,
    private val otherReference: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(anchor)
        end.linkTo(parent.end)
        top.linkTo(reference.bottom)
        bottom.linkTo(otherReference.top)
        // Height fills that gap, so moving either reference resizes this item. Width keeps its
        // default.
        height = Dimension.fillToConstraints
    }

}
