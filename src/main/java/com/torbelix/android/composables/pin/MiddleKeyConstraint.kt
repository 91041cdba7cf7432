/*
 * Constraint lambda for a key between two neighbours: it spans from previousRef's end to nextRef's
 * start and copies previousRef's top and bottom, so it takes that key's row height.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiddleKeyConstraint(
    private val previousRef: ConstrainedLayoutReference,
    private val nextRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = scope.run {
        start.linkTo(previousRef.end)
        end.linkTo(nextRef.start)
        top.linkTo(previousRef.top)
        bottom.linkTo(previousRef.bottom)
        height = Dimension.fillToConstraints
        width = Dimension.fillToConstraints
        Unit
    }
}
