/*
 * Constraint block that places its target directly under the given reference and stretches it
 * between the parent's start and end edges.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class TabRowConstraints(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        with(constraintScope) {
            top.linkTo(reference.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
