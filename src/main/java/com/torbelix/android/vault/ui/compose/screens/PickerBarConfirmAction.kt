/*
 * A click handler that reports a confirmed selection by calling onSelectionChanged with true.
 */
package com.torbelix.android.vault.ui.compose.screens

internal class PickerBarConfirmAction(
    private val onSelectionChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectionChanged(true)
    }
}
