/*
 * Inverts the shared visibility flag on each call: true becomes false and back.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

internal class PdfViewerOverlayToggle(private val visible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        visible.value = !visible.value
    }
}
