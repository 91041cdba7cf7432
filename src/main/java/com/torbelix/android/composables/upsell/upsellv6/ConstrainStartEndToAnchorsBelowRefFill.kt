/*
 * Returns a constraint block that lays a child out below a reference, stretched horizontally
 * between two vertical anchors.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * fillToConstraints sets the width to the distance from startAnchor to endAnchor instead of the
 * child's own width. Only the top is linked vertically, so the child hangs from reference.bottom
 * and grows downward.
 */
@Suppress("FunctionName")
internal fun ConstrainStartEndToAnchorsBelowRefFill(startAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
                                                    endAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
                                                    reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(startAnchor)
        end.linkTo(endAnchor)
        top.linkTo(reference.bottom)
        width = Dimension.fillToConstraints
    }
