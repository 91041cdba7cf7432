/*
 * Constraint block that links an element's start and end to the parent. It bounds the element
 * vertically from the given reference's bottom edge down to the parent's bottom, and sets no size
 * here.
 */
package com.torbelix.android.composables.browser

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

private class ConstrainBelowReference(
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) =
        scope.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(reference.bottom)
            bottom.linkTo(parent.bottom)
        }
}
