/*
 * Returns a constraint block that centres a child horizontally within reference's span and
 * vertically within otherReference's, like a cell where a column meets a row.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * No width or height is set, so the child keeps its own size.
 */
@Suppress("FunctionName")
internal fun ConstrainSpanRefsFifth(reference: ConstrainedLayoutReference,
                                     otherReference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        top.linkTo(otherReference.top)
        bottom.linkTo(otherReference.bottom)
    }
