/*
 * Constrains an item to run from the parent's start to a reference's start. Vertically it spans
 * from the parent's top down to the reference's bottom.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class CmPageLandscapeEndToReferenceStart(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(parent.start)
        end.linkTo(reference.start)
        top.linkTo(parent.top)
        bottom.linkTo(reference.bottom)
        // Only the height fills its constraints; the width keeps its default between the parent's
        // start and the reference's start.
        height = Dimension.fillToConstraints
    }

}
