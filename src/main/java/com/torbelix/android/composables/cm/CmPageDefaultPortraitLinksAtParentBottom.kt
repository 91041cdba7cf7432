package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/** Spans the parent's width and is pinned to the parent's bottom. */
internal object CmPageDefaultPortraitLinksAtParentBottom : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
        // Only the bottom is linked, so the element rests on the parent's bottom edge.
        cs.bottom.linkTo(cs.parent.bottom)
        cs.width = Dimension.fillToConstraints
    }
}
