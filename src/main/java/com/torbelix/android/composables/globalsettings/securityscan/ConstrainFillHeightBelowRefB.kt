/*
 * Provides the same constraints as ConstrainFillHeightBelowRef: the composable starts at one
 * reference's end, runs to the parent end, sits below a second reference and fills to constraints.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainFillHeightBelowRefB(
    private val startRef: ConstrainedLayoutReference,
    private val topRef: ConstrainedLayoutReference
) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(startRef.end)
        end.linkTo(parent.end)
        // The top link is the only vertical constraint; nothing bounds the bottom edge.
        top.linkTo(topRef.bottom)
        height = Dimension.fillToConstraints
    }
}
