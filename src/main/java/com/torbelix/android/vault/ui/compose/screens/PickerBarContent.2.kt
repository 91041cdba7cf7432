package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.Composable
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType

/**
 * Holds the PickerBar arguments fixed at construction, so each invoke passes the same operation
 * type, callbacks and flags in the same order.
 */
internal class PickerBarContent(
    private val operationType: PickerOperationType,
    private val onConfirm: (Boolean) -> Unit,
    private val onDismiss: (Boolean) -> Unit,
    private val isSelectable: Boolean,
    private val isCancellable: Boolean,
    private val isEnabled: Boolean
) {
    // Runs PickerBar again with the captured arguments when its scope recomposes.
    @Composable
    operator fun invoke() {
        PickerBar(
            operationType,
            onConfirm,
            onDismiss,
            isSelectable,
            isCancellable,
            isEnabled
        )
    }
}
