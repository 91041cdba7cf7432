/*
 * Returns a constraint block that puts a child at the crossing of reference's column and
 * otherReference's row, centred in each direction.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The child keeps its measured width and height.
 */
@Suppress("FunctionName")
internal fun ConstrainSpanRefsThird(reference: ConstrainedLayoutReference,
                                     otherReference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        top.linkTo(otherReference.top)
        bottom.linkTo(otherReference.bottom)
    }
