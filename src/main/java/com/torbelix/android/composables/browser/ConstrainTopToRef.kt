/*
 * Aligns an element's top with the given reference's top, not its bottom, so both start at the
 * same vertical position and can overlap. Its width spans the parent through fillToConstraints.
 */
package com.torbelix.android.composables.browser

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class ConstrainTopToRef(
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) =
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.top)
            width = Dimension.fillToConstraints
        }
}
