/*
 * Places a view just after the anchor's end, aligned to the parent's bottom. PickerBarContent
 * passes the title reference as the anchor for its check icon.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal class PickerBarCheckConstraint(
    private val anchor: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) = with(scope) {
        start.linkTo(anchor.end)
        bottom.linkTo(parent.bottom)
    }
}
