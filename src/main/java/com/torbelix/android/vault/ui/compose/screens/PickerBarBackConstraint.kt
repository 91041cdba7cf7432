/*
 * The constraint block for the picker bar's close icon. It pins the icon to the parent's start and
 * bottom and ends it at the start of the given reference, which PickerBarContent passes as the
 * title.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PickerBarBackConstraint(
    private val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) = with(scope) {
        start.linkTo(parent.start)
        bottom.linkTo(parent.bottom)
        end.linkTo(reference.start)
    }
}
