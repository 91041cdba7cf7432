/*
 * Returns a constraint block that fills the space from a vertical anchor to a reference's start
 * and sits under that same reference.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * Unlike ConstrainFillBetweenAnchorAndRefs, one reference supplies both the end edge and the top,
 * so the child lands diagonally below and before it.
 */
@Suppress("FunctionName")
internal fun ConstrainStartToAnchorEndToRefFill(reference: ConstrainedLayoutReference,
                                                anchor: ConstraintLayoutBaseScope.VerticalAnchor): ConstrainScope.() -> Unit =
    {
        start.linkTo(anchor)
        end.linkTo(reference.start)
        top.linkTo(reference.bottom)
        width = Dimension.fillToConstraints
    }
