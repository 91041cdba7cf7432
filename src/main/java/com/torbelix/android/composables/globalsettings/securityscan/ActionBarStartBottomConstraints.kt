/*
 * Pins a composable's start and bottom edges to its parent's and lets its height fill the
 * constraints, mirroring the end-anchored action bar block.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object ActionBarStartBottomConstraints : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with (scope) {
            start.linkTo(parent.start)
            bottom.linkTo(parent.bottom)
            height = Dimension.fillToConstraints
        }
    }
}
