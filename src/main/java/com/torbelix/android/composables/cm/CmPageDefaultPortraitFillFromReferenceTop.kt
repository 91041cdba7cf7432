/*
 * Constraint block that stretches an element across the parent's full width and lines up its top
 * edge with the top of a given reference.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/** Spans the parent's width and is aligned with the top of [referenceAnchor]. */
internal class CmPageDefaultPortraitFillFromReferenceTop(
    private val referenceAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        cs.start.linkTo(cs.parent.start)
        cs.end.linkTo(cs.parent.end)
        // There is no bottom link, so height follows content and the element covers the reference
        // downward from its top edge.
        cs.top.linkTo(referenceAnchor.top)
        // The width becomes the span between the parent start and end links.
        cs.width = Dimension.fillToConstraints
    }
}
