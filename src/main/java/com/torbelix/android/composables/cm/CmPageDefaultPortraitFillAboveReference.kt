package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Spans the parent's width and sits between the parent's top and the top of [belowAnchor]. */
internal class CmPageDefaultPortraitFillAboveReference(
    private val belowAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * The element spans the parent's full width.
     */
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
        // Top links to the parent and bottom to the anchor, so the element is centered vertically
        // in the space above the anchor.
        cs.top.linkTo(cs.parent.top)
        cs.bottom.linkTo(belowAnchor.top)
        cs.width = Dimension.fillToConstraints
    }
}
