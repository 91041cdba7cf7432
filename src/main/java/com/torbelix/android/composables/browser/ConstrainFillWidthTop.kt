/*
 * Anchors an element to the parent's top and stretches its width across the parent. Its bottom is
 * left unlinked, so nothing bounds it from below.
 */
package com.torbelix.android.composables.browser

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object ConstrainFillWidthTop : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) =
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            width = Dimension.fillToConstraints
        }
}
