/*
 * Constrains a layout item to the region left of a vertical anchor and above a reference.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class CmPageLandscapeEndAnchorAboveReference(
    private val reference: ConstrainedLayoutReference,
    private val anchor: VerticalAnchor
) : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(parent.start)
        end.linkTo(anchor)
        top.linkTo(parent.top)
        bottom.linkTo(reference.top)
        // Width stretches between the parent's start and the anchor. Height keeps its default, so
        // the item keeps its own height between the parent's top and the reference's top.
        width = Dimension.fillToConstraints
    }

}
