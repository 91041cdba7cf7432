/*
 * Returns a constraint block that aligns a child to reference's start and end and to
 * otherReference's top and bottom, centring it in both directions.
 */
package com.torbelix.android.composables.upsell.upsellv6

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Width and height are left as the child's own measured size.
 */
@Suppress("FunctionName")
internal fun ConstrainSpanRefsFourth(reference: ConstrainedLayoutReference,
                                     otherReference: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    {
        start.linkTo(reference.start)
        end.linkTo(reference.end)
        top.linkTo(otherReference.top)
        bottom.linkTo(otherReference.bottom)
    }
