/*
 * A click handler that reports a dismissed selection by calling onSelectionChanged with false.
 */
package com.torbelix.android.vault.ui.compose.screens

internal class PickerBarDismissAction(
    private val onSelectionChanged: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelectionChanged(false)
    }
}
