/*
 * A handler that opens the folder dialog by setting the shared visibility state to true.
 * PickerBarContent's folder icon uses it.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

internal class PickerBarShowFolderDialogAction(
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = true
    }
}
