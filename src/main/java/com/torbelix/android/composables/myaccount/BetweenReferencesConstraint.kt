/*
 * Constrains a layout child to the vertical gap between two references and links its sides to the
 * parent; an instance serves as a ConstraintLayout constrain block.
 */
package com.torbelix.android.composables.myaccount

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BetweenReferencesConstraint(
    private val aboveReference: ConstrainedLayoutReference,
    private val belowReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        // With both vertical edges linked, the child is centered in the gap unless its height is
        // set to fill it.
        scope.top.linkTo(aboveReference.bottom)
        scope.bottom.linkTo(belowReference.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
