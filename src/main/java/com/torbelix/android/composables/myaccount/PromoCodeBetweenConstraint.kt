/*
 * Constraint block that pins an item to both parent edges horizontally and sets it vertically
 * between two references, one above and one below.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PromoCodeBetweenConstraint(
    private val above: ConstrainedLayoutReference,
    private val below: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        constraints.top.linkTo(above.bottom)
        // With both top and bottom linked, a shorter item sits centred in the gap between the two
        // references.
        constraints.bottom.linkTo(below.top)
    }
}
