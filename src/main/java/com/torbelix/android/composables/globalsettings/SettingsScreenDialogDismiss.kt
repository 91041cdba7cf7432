/*
 * Closes a dialog on dismissal, with the same visibility reset as the cancel handler.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.MutableState

internal class SettingsScreenDialogDismiss(private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
