/*
 * Constrains an element to span the parent horizontally and to run from the parent's top down to
 * the anchor's top. Both width and height fill the space between those links.
 */
package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class CmPageDefaultPortraitBottom(private val anchorReference: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.top.linkTo(scope.parent.top)
        // The element ends where the anchor begins, so changing the anchor's position resizes the
        // element's height.
        scope.bottom.linkTo(anchorReference.top)
        scope.width = Dimension.fillToConstraints
        scope.height = Dimension.fillToConstraints
    }
}
