/*
 * Pins a view to the parent's end and bottom. The class holds no state, so a single companion
 * instance is reused instead of building a new one on each composition.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.constraintlayout.compose.ConstrainScope

internal class PickerBarEndConstraint() : (ConstrainScope) -> Unit {
    override fun invoke(
        scope: ConstrainScope
    ) = with(scope) {
        end.linkTo(parent.end)
        bottom.linkTo(parent.bottom)
    }

    companion object {
        val instance = PickerBarEndConstraint()
    }
}
