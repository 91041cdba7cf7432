/*
 * Pins a composable to the parent top and stretches it from a supplied vertical anchor to the
 * parent end, packaged as a (ConstrainScope) -> Unit constraint block.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope.VerticalAnchor
import androidx.constraintlayout.compose.Dimension

class PromoCodeStartConstraint(private val startAnchor: VerticalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        top.linkTo(parent.top)
        start.linkTo(startAnchor)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
    }
}
