/*
 * A handler that closes the folder dialog by setting the shared visibility state to false.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

internal class PickerBarHideFolderDialogAction(
    private val dialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
