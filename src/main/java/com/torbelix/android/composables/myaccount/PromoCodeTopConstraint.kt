/*
 * Places a composable between a horizontal anchor and the top of another reference, spanning from
 * the parent start to a vertical anchor.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.HorizontalAnchor
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class PromoCodeTopConstraint(
    private val topAnchor: HorizontalAnchor,
    private val referenceLayout: ConstrainedLayoutReference,
    private val endAnchor: VerticalAnchor
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        top.linkTo(topAnchor)
        bottom.linkTo(referenceLayout.top)
        start.linkTo(parent.start)
        end.linkTo(endAnchor)
        // The width spans start to end exactly, while the height still wraps its content, so the
        // composable is centred in the vertical gap.
        width = Dimension.fillToConstraints
    }
}
