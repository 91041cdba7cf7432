/*
 * Constraint block that fills the area from the parent's start to endReference's start, and from
 * aboveReference's bottom to belowReference's top.
 */
package com.torbelix.android.composables.pin

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class LeftColumnConstraints(
    private val endReference: ConstrainedLayoutReference,
    private val aboveReference: ConstrainedLayoutReference,
    private val belowReference: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(endReference.start)
        scope.top.linkTo(aboveReference.bottom)
        scope.bottom.linkTo(belowReference.top)
        // Both dimensions fill the span between opposite links, so the child's size comes from its
        // neighbours, not from its content.
        scope.height = Dimension.fillToConstraints
        scope.width = Dimension.fillToConstraints
    }
}
