/*
 * Sets a shared Compose flag to true to open the delete dialog and never resets it.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

private class ShowDeleteDialogAction(
    private val showDeleteDialogState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showDeleteDialogState.value = true
    }
}
