/*
 * Returns a constraint block that places a child directly before a reference, ending at its start
 * edge.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Linking both top and bottom to the reference centres the child vertically against it.
 */
@Suppress("FunctionName")
internal fun ConstrainEndToRefStartTopBottom(reference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        end.linkTo(reference.start)
        top.linkTo(reference.top)
        bottom.linkTo(reference.bottom)
    }
