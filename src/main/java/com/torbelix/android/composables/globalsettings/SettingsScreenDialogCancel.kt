/*
 * Hides a dialog when invoked by setting the shared visibility state to false.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.MutableState

internal class SettingsScreenDialogCancel(private val dialogVisible: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
    }
}
