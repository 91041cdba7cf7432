/*
 * Constraint block that fills the space below a referenced element, from the parent's start to a
 * vertical anchor, and keeps its bottom edge clear of the app bar.
 */
package com.torbelix.android.composables.myaccount

import android.content.Context
import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.ui.R

internal class ConstrainBottomBar(
    private val relativeTo: ConstrainedLayoutReference,
    private val context: Context,
    private val anchor: ConstraintLayoutBaseScope.VerticalAnchor
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(relativeTo.bottom)
            // getDimension returns pixels, so dividing by display density gives dp; for example
            // 168 px at density 3.0 gives a 56 dp bottom margin, the same height as the app bar.
            bottom.linkTo(
                parent.bottom,
                margin = Dp(context.resources.getDimension(R.dimen.app_bar_height) / context.resources.displayMetrics.density)
            )
            start.linkTo(parent.start)
            end.linkTo(anchor)
            // The width stretches to fill the start-to-anchor span.
            width = Dimension.fillToConstraints
        }
    }
}
