/*
 * Returns a constraint block that places a child directly after a reference, starting at its end
 * edge.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Top and bottom both link to the reference, centring the child vertically beside it.
 */
@Suppress("FunctionName")
internal fun ConstrainStartToRefEndTopBottomToRef(reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(reference.end)
        top.linkTo(reference.top)
        bottom.linkTo(reference.bottom)
    }
