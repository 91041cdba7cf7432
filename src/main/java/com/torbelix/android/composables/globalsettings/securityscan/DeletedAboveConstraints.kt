/*
 * Constraint block that stretches a child across the parent's full width and pins its bottom to
 * the top of the given reference, so the child sits directly above it.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class DeletedAboveConstraints(
    private val below: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(anchor = below.top)
            width = Dimension.fillToConstraints
        }
    }
}
