/*
 * Constraint block for the last item in a column: full parent width, top under a given reference,
 * and bottom anchored to the parent.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PromoCodeBottomConstraint(
    private val above: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        constraints.top.linkTo(above.bottom)
        // This bottom link keeps the item between the reference and the bottom edge of the layout.
        constraints.bottom.linkTo(constraints.parent.bottom)
    }
}
