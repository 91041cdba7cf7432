/*
 * Singleton constraint block that spans the parent's full horizontal extent and is tied to the
 * parent's bottom. No top link is set, so only the bottom edge is constrained vertically.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object CmPageLandscapeFillParent : (ConstrainScope) -> Unit {

    override fun invoke(cs: ConstrainScope) = with(cs) {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
        height = Dimension.fillToConstraints
    }

}
