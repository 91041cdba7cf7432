/*
 * Pins a composable's end and bottom edges to its parent's and lets its height fill the
 * constraints, as a reusable ConstraintLayout constraint block.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ActionBarEndBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with (scope) {
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }
}
