/*
 * Constraint block for a ConstraintLayout composable that centers an element horizontally on a
 * given reference and places it directly below that reference, with no margin.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** Centers horizontally on [referenceAnchor] and sits right below it. */
internal class CmPageDefaultPortraitCenterBelowReference(
    private val referenceAnchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(cs: ConstrainScope) {
        // Start and end both link to the reference's own edges and width stays unset, so the
        // element is centered on the reference even when it is wider or narrower.
        cs.start.linkTo(anchor = referenceAnchor.start)
        cs.end.linkTo(anchor = referenceAnchor.end)
        cs.top.linkTo(anchor = referenceAnchor.bottom)
    }
}
