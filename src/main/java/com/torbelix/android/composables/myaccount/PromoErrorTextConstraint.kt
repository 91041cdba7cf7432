/*
 * Constraint block for the promo error text: full parent width, top tied to a horizontal anchor,
 * and bottom tied to the top of another reference.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

internal class PromoErrorTextConstraint(
    private val bottomReference: ConstrainedLayoutReference,
    private val topAnchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
        // The top takes a raw anchor rather than a reference, so any horizontal anchor can be
        // passed in.
        constraints.top.linkTo(topAnchor)
        constraints.bottom.linkTo(bottomReference.top)
    }
}
