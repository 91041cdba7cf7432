package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Spans the parent's width and sits between the bottom of [aboveAnchor] and the top of [belowAnchor]. */
internal class CmPageDefaultPortraitFillBetweenReferences(
    private val aboveAnchor: ConstrainedLayoutReference,
    private val belowAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * Both ends link to the parent, so the element spans the parent's full width.
     */
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
        // Top and bottom are both linked, so the element is centered vertically in the gap between
        // the two anchors.
        cs.top.linkTo(aboveAnchor.bottom)
        cs.bottom.linkTo(belowAnchor.top)
        cs.width = Dimension.fillToConstraints
    }
}
