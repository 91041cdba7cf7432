/*
 * Constraint block that places a view vertically between aboveReference's bottom and
 * belowReference's top, and horizontally from the parent's start edge to endAnchor.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class PromoCodeLandScapeErrorConstraints(
    private val aboveReference: ConstrainedLayoutReference,
    private val belowReference: ConstrainedLayoutReference,
    private val endAnchor: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(aboveReference.bottom)
            bottom.linkTo(belowReference.top)
            start.linkTo(parent.start)
            end.linkTo(endAnchor)
            // The width fills the span between parent.start and endAnchor instead of wrapping the
            // text.
            width = Dimension.fillToConstraints
        }
    }
}
