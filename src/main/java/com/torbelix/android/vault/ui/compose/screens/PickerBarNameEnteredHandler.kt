/*
 * Handles a name entered in the folder dialog. It sets dialogVisible to false before calling
 * onNameEntered, so the dialog is already marked hidden when the name is handled.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

internal class PickerBarNameEnteredHandler(
    private val dialogVisible: MutableState<Boolean>,
    private val onNameEntered: (String) -> Unit
) : (String) -> Unit {
    override fun invoke(
        name: String
    ) {
        dialogVisible.value = false
        onNameEntered(name)
    }
}
