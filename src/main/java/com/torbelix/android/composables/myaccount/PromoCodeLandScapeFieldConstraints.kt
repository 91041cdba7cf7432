/*
 * Constraint block that places a view between aboveReference's bottom and belowReference's top,
 * spanning from the parent's start edge to endAnchor.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class PromoCodeLandScapeFieldConstraints(
    private val aboveReference: ConstrainedLayoutReference,
    private val belowReference: ConstrainedLayoutReference,
    private val endAnchor: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(endAnchor)
            top.linkTo(aboveReference.bottom)
            bottom.linkTo(belowReference.top)
            // The width equals the space between parent.start and endAnchor, so moving endAnchor
            // resizes the view.
            width = Dimension.fillToConstraints
        }
    }
}
