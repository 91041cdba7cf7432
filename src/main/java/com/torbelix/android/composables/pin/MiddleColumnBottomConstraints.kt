/*
 * Constraint block that fills the gap between leftReference's end and rightReference's start,
 * keeping the same row as leftReference.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class MiddleColumnBottomConstraints(
    private val leftReference: ConstrainedLayoutReference,
    private val rightReference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(leftReference.end)
        scope.end.linkTo(rightReference.start)
        // The vertical links come only from leftReference, and rightReference bounds only the end
        // edge.
        scope.top.linkTo(leftReference.top)
        scope.bottom.linkTo(leftReference.bottom)
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.fillToConstraints
    }
}
