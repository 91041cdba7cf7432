/*
 * Gives a constraint block that puts a composable to the right of a reference and stretches it
 * from the parent top to the parent bottom.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainFillHeight(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(reference.end)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        // fillToConstraints makes the top and bottom links set the height; without it the item
        // would keep its content height and sit centred vertically.
        height = Dimension.fillToConstraints
    }
}
