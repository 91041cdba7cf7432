/*
 * Constrains an element to span the parent's full width and to fill the height from the parent's
 * top to the anchor's top edge. The element therefore occupies all space above the anchor.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CmPageDefaultPortraitTop(private val anchorReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        // Linking the bottom to the anchor's top rather than the parent bottom keeps the element
        // from overlapping the anchor.
        scope.bottom.linkTo(anchorReference.top)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
