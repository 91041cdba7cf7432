/*
 * Supplies a constraint block that fits a composable between the parent start and a vertical
 * anchor, directly below a reference.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class ConstrainEndToAnchor(
    private val reference: ConstrainedLayoutReference,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(parent.start)
        // Ending at the anchor instead of the parent keeps the item before it, and with its own
        // width the item is centred in that span.
        end.linkTo(anchor)
        top.linkTo(reference.bottom)
    }
}
