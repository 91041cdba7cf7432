/*
 * Constraint block that stretches an item across the parent's full width and places its top
 * directly under the bottom of a given reference.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PromoCodeBelowConstraint(
    private val above: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        // With no bottom link, the item's height comes from its own content.
        constraints.top.linkTo(above.bottom)
    }
}
