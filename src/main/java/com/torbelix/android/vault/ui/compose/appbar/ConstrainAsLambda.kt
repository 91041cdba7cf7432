/*
 * Constraint block for the app bar, as a reusable function object: top, start and end are pinned
 * to the parent, and the bottom to the given search content reference.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class ConstrainAsLambda(
    private val searchContentRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintsScope: ConstrainScope) {
        constraintsScope.top.linkTo(constraintsScope.parent.top)
        // The search content links its own top to the app bar's bottom, so the two stack.
        constraintsScope.bottom.linkTo(searchContentRef.top)
        constraintsScope.start.linkTo(constraintsScope.parent.start)
        constraintsScope.end.linkTo(constraintsScope.parent.end)
    }
}
