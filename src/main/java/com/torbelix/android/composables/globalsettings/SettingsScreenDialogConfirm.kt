/*
 * Confirms the reset dialog: it hides the dialog, selects ResetType as the bottom sheet type, then
 * runs the caller's confirm action, so that action already sees the new sheet type.
 */
package com.torbelix.android.composables.globalsettings

import androidx.compose.runtime.MutableState
import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.components.bottomsheet.ResetType

internal class SettingsScreenDialogConfirm(private val onConfirm: () -> Unit, private val dialogVisible: MutableState<Boolean>,
                                  private val resetTypeState: MutableState<BottomSheetType?>) : () -> Unit {
    override fun invoke() {
        dialogVisible.value = false
        resetTypeState.value = ResetType()
        onConfirm.invoke()
    }
}
