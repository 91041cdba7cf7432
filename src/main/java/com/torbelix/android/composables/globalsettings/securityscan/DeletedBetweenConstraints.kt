/*
 * Constraint block that places a child in the vertical gap between two references, with its top
 * under `above` and its bottom over `below`, and stretches it across the parent's width.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class DeletedBetweenConstraints(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(anchor = above.bottom)
            bottom.linkTo(anchor = below.top)
            // The child's width fills the space between its start and end links rather than
            // wrapping its content.
            width = Dimension.fillToConstraints
        }
    }
}
