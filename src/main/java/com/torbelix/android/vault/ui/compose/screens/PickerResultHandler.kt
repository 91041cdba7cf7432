/*
 * Closes a picker operation on the view model with the user's confirm flag and the result
 * callback. It then checks the shared picker state to handle the repath case.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.State
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType
import com.torbelix.android.vault.ui.viewmodel.VaultViewModel

internal class PickerResultHandler(
    private val viewModel: VaultViewModel,
    private val operationType: PickerOperationType,
    private val onResult: (String) -> Unit,
    private val onRepath: () -> Unit,
    private val pickerState: State<PickerOperationType?>
) : (Boolean) -> Unit {
    // Ends the picker operation; a repath operation also notifies the caller.
    override fun invoke(confirmed: Boolean) {
        viewModel.endPickerOperation(
            operationType,
            confirmed,
            onResult
        )
        // The state is read only after endPickerOperation returns, so the value at that moment
        // decides. The repath check ignores both operationType and confirmed.
        val pickerType = pickerState.value
        if (pickerType == PickerOperationType.HIGH_LEVEL_TYPE_REPATH) {
            onRepath()
        }
    }
}
