/*
 * Stretches a view between the end of leftRef and the start of rightRef, aligned to the parent's
 * bottom. PickerBarContent uses it to place the title between the close icon and the check
 * reference.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PickerBarTitleConstraint(
    private val leftRef: ConstrainedLayoutReference,
    private val rightRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) = with(scope) {
        start.linkTo(leftRef.end)
        bottom.linkTo(parent.bottom)
        end.linkTo(rightRef.start)
    }
}
