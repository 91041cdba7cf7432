/*
 * Constraint lambda for the leftmost key of a keypad row: it spans from the parent start to
 * nextRef, and from aboveRef down to a chosen bottom edge, filling both dimensions.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class KeypadBottomRowConstraint(
    private val nextRef: ConstrainedLayoutReference,
    private val aboveRef: ConstrainedLayoutReference,
    private val bottomRef: ConstrainedLayoutReference,
    private val bottomToParent: Boolean,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(parent.start)
        end.linkTo(nextRef.start)
        top.linkTo(aboveRef.bottom)
        bottom.linkTo(
            when (bottomToParent) {
                true -> parent.bottom
                else -> bottomRef.top
            }
        )
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
        Unit
    }
}
