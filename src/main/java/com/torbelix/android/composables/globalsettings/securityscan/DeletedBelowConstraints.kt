/*
 * Constraint block that spans a child across the parent horizontally and hangs its top from the
 * bottom of the given reference, so the child sits directly below it.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class DeletedBelowConstraints(
    private val above: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(anchor = above.bottom)
            width = Dimension.fillToConstraints
        }
    }
}
