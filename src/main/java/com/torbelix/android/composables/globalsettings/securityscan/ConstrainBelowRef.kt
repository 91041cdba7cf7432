/*
 * Holds a reusable ConstraintLayout constraint block that places a composable to the right of one
 * reference and below another, spanning to the parent end.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowRef(
    private val startRef: ConstrainedLayoutReference,
    private val topRef: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    /**
     * No width or height is set, so the item keeps its measured size.
     */
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(startRef.end)
        end.linkTo(parent.end)
        top.linkTo(topRef.bottom)
    }
}
