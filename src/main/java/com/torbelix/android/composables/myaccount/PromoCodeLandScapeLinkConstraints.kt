/*
 * Constraint block that places a view between aboveReference's bottom and belowReference's top,
 * spanning from startAnchor to the parent's end edge.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class PromoCodeLandScapeLinkConstraints(
    private val aboveReference: ConstrainedLayoutReference,
    private val belowReference: ConstrainedLayoutReference,
    private val startAnchor: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(startAnchor)
            end.linkTo(parent.end)
            top.linkTo(aboveReference.bottom)
            bottom.linkTo(belowReference.top)
            // The width equals the space between startAnchor and parent.end, so moving startAnchor
            // resizes the view.
            width = Dimension.fillToConstraints
        }
    }
}
