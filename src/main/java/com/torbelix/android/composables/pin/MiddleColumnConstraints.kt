/*
 * Constraint block that fills the space between leftReference and rightReference, with its top and
 * bottom taken from leftReference.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiddleColumnConstraints(
    private val leftReference: ConstrainedLayoutReference,
    private val rightReference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(leftReference.end)
        scope.end.linkTo(rightReference.start)
        // The height follows leftReference's top and bottom, so this child's height tracks
        // leftReference's height.
        scope.top.linkTo(leftReference.top)
        scope.bottom.linkTo(leftReference.bottom)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.fillToConstraints
    }
}
