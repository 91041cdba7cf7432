/*
 * Switches the shared zoom between 1x and 3x, and clears the pan offset on zoom-out.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

internal class ZoomToggleAction(private val zoom: MutableFloatState, private val offset: MutableState<Offset>) : () -> Unit {
    override fun invoke() {
        // At 2x or above it zooms out, so 2.5 becomes 1, while 1.5 becomes 3.
        if (zoom.floatValue >= 2f) {
            zoom.floatValue = 1f
            offset.value = Offset.Zero
        } else {
            zoom.floatValue = 3f
        }
    }
}
