package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Spans the parent's width and sits between the bottom of [aboveAnchor] and the parent's bottom. */
internal class CmPageDefaultPortraitLinkBelowReference(
    private val aboveAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * The element spans the parent's full width.
     */
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
        // Top and bottom are both linked, so the element is centered vertically in the space below
        // the anchor.
        cs.top.linkTo(aboveAnchor.bottom)
        cs.bottom.linkTo(cs.parent.bottom)
        cs.width = Dimension.fillToConstraints
    }
}
