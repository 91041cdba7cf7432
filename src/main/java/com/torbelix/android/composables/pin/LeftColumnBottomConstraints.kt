/*
 * Constraint block that fills the cell between the parent's start and endReference, and between
 * aboveReference's bottom and belowReference's top.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LeftColumnBottomConstraints(
    private val endReference: ConstrainedLayoutReference,
    private val aboveReference: ConstrainedLayoutReference,
    private val belowReference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(endReference.start)
        scope.top.linkTo(aboveReference.bottom)
        scope.bottom.linkTo(belowReference.top)
        // With fillToConstraints on both axes, the child takes the whole space bounded by its four
        // links instead of its own measured size.
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.fillToConstraints
    }
}
