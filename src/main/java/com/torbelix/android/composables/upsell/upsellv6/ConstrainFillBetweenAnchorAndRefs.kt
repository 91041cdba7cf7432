/*
 * Returns a constraint block that stretches a child across the gap from a vertical anchor to one
 * reference's start, below a second reference.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/**
 * Dimension.fillToConstraints makes the width equal the space from anchor to reference.start;
 * without it the child would keep its own width and sit centred in that gap. Vertical placement
 * comes only from otherReference.
 */
@Suppress("FunctionName")
internal fun ConstrainFillBetweenAnchorAndRefs(reference: ConstrainedLayoutReference,
                                               otherReference: ConstrainedLayoutReference,
                                               anchor: ConstraintLayoutBaseScope.VerticalAnchor): ConstrainScope.() -> Unit =
    {
        start.linkTo(anchor)
        end.linkTo(reference.start)
        top.linkTo(otherReference.bottom)
        width = Dimension.fillToConstraints
    }
