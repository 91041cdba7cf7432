/*
 * Returns a constraint block that centres a child across reference's horizontal extent and
 * otherReference's vertical extent, placing it where the two cross.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * The child keeps its own size and is centred by the paired links.
 */
@Suppress("FunctionName")
internal fun ConstrainSpanRefsFirst(reference: ConstrainedLayoutReference,
                                    otherReference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        top.linkTo(otherReference.top)
        bottom.linkTo(otherReference.bottom)
    }
