/*
 * Returns a constraint block that centres a child horizontally on reference and vertically on
 * otherReference, so two layout items fix one position.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * No Dimension is set, so the child is not stretched.
 */
@Suppress("FunctionName")
internal fun ConstrainSpanRefsSecond(reference: ConstrainedLayoutReference,
                                     otherReference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        top.linkTo(otherReference.top)
        bottom.linkTo(otherReference.bottom)
    }
