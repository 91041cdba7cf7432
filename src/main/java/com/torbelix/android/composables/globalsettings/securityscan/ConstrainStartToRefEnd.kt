/*
 * Returns a constraint block that pins a composable to the parent top, inside the span from a
 * reference's end to the parent end, keeping its own size.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainStartToRefEnd(private val reference: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope): Unit = scope.run {
        start.linkTo(reference.end)
        end.linkTo(parent.end)
        top.linkTo(parent.top)
    }
}
