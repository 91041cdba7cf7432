/*
 * Supplies a constraint block that centres a composable horizontally in the parent, below a
 * reference, at half of the parent's width.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainHalfWidth(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(reference.bottom)
        // percent(0.5f) takes half the parent width, so a 400 dp wide parent gives a 200 dp wide
        // item.
        width = Dimension.percent(0.5f)
    }
}
