/*
 * Stretches an item across the full parent width, from the parent's top down to a reference's top
 * edge, so it fills everything above that reference.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CmPageLandscapeFillAboveReference(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(reference.top)
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }

}
