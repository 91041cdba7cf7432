/*
 * Constraint block that places a view below aboveReference's bottom and above bottomAnchor,
 * stretched horizontally from startAnchor to the parent's end edge.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class PromoCodeLandScapeHintConstraints(
    private val aboveReference: ConstrainedLayoutReference,
    private val bottomAnchor: HorizontalAnchor,
    private val startAnchor: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(startAnchor)
            end.linkTo(parent.end)
            top.linkTo(aboveReference.bottom)
            bottom.linkTo(bottomAnchor)
            // fillToConstraints sizes the width to the gap between startAnchor and parent.end, not
            // the content, so the view moves and resizes with startAnchor.
            width = Dimension.fillToConstraints
        }
    }
}
