package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constrains a child wrt to a reference. The reference child will be layout underneath this constrained child.
 *
 * @property topReference the reference child upon which this child will be constrained.
 */
internal class PromoCodeScreenPortraitBelowConstraint constructor(
    private val topReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Only the bottom edge is linked, so this child's bottom rests on the reference's top and its
     * height is left unconstrained.
     */
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(topReference.top)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
}
