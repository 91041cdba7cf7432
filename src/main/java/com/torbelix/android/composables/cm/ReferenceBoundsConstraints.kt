package com.torbelix.android.composables.cm

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * A set of [ConstrainScope] constraints placing the element below [reference], aligned with its
 * start and end, and extending down to the parent's bottom.
 *
 * @param reference constraint reference to align the element with.
 */
internal class ReferenceBoundsConstraints(private val reference: ConstrainedLayoutReference)
    : (ConstrainScope) -> Unit {
    /**
     * Top links to the reference's bottom and bottom to the parent's, so the element takes the
     * space between them, under the reference.
     */
    override fun invoke(scope: ConstrainScope): Unit = scope.run {

        start.linkTo(reference.start)
        end.linkTo(reference.end)
        top.linkTo(reference.bottom)
        bottom.linkTo(parent.bottom)
    }
}
