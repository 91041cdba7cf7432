/*
 * Returns a constraint block, usable with constrainAs, that puts a child just below a reference
 * with its end on a vertical anchor.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Only the end is linked horizontally, so the child keeps its own width.
 */
@Suppress("FunctionName")
internal fun ConstrainEndToAnchorBelowRef(reference: ConstrainedLayoutReference,
                                          anchor: ConstraintLayoutBaseScope.VerticalAnchor): ConstrainScope.() -> Unit =
    {
        end.linkTo(anchor)
        top.linkTo(reference.bottom)
    }
