package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Constrains a bottom portrait child wrt to the bottom anchor and the parent.
 *
 * @property bottomAnchor the bottom anchor.
 */
internal class PromoCodeScreenPortraitBottomConstraint constructor(
    private val bottomAnchor: ConstraintLayoutBaseScope.HorizontalAnchor
) : (ConstrainScope) -> Unit {
    /**
     * With no top constraint, the child hangs from the bottom anchor and is centered horizontally
     * in the parent.
     */
    override fun invoke(constraints: ConstrainScope) {
        constraints.bottom.linkTo(bottomAnchor)
        constraints.start.linkTo(constraints.parent.start)
        constraints.end.linkTo(constraints.parent.end)
    }
}
