/*
 * Supplies a constraint block usable wherever a (ConstrainScope) -> Unit fits, such as
 * constrainAs, placing an element below secondRef and between startAnchorRef and the start of
 * firstRef.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

internal class SecondScreenConstraints(
    private val firstRef: ConstrainedLayoutReference,
    private val secondRef: ConstrainedLayoutReference,
    private val startAnchorRef: VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(startAnchorRef)
        scope.end.linkTo(firstRef.start)
        scope.top.linkTo(secondRef.bottom)
        // The width stretches across the gap between the two horizontal links instead of wrapping
        // the content.
        scope.width = Dimension.fillToConstraints
    }
}
