package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Constrains a top portrait child between the top anchor and the child laid out below it.
 *
 * @property previousReference the reference of the child laid out below this one.
 * @property topAnchor the top anchor.
 */
internal class PromoCodeScreenPortraitTopConstraint constructor(
    private val previousReference: ConstrainedLayoutReference,
    private val topAnchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * Top and bottom are both linked, so the child is placed between the anchor and the reference.
     * Space it does not fill is split by the default bias.
     */
    override fun invoke(constraints: ConstrainScope) {
        constraints.top.linkTo(topAnchor)
        constraints.bottom.linkTo(previousReference.top)
        // Linking start and end to the parent centers the child horizontally.
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
}
