/*
 * Constraint block for a full-width child that spans from a chosen top edge down to topReference's
 * top. The top edge depends on target and on the current PinState, so the same block can give
 * different layouts.
 */
package com.torbelix.android.composables.pin

import androidx.compose.runtime.State
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.pincode.util.PinTarget

internal class PinTopConstraints(
    private val topReference: ConstrainedLayoutReference,
    private val target: PinTarget,
    private val footerReference: ConstrainedLayoutReference,
    private val useTopAnchor: Boolean,
    private val topAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val fallbackTopAnchor: ConstraintLayoutBaseScope.HorizontalAnchor,
    private val pinState: State<PinState>
): (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.bottom.linkTo(topReference.top)

        // The top goes under footerReference only when mayBackOut is true and the state is not
        // BLOCKED. For example, mayBackOut with BLOCKED uses the anchor branch instead.
        if (target.mayBackOut && pinState.value != PinState.BLOCKED) {
            scope.top.linkTo(footerReference.bottom)
        } else {
            // useTopAnchor chooses between the two anchors.
            scope.top.linkTo(if (useTopAnchor) topAnchor else fallbackTopAnchor)
        }

        scope.height = Dimension.fillToConstraints
    }
}
