/*
 * Supplies the fixed info text logged by pickerOperationTypeWithCount.
 */
package com.torbelix.android.vault.ui.viewmodel

internal object PickerLogMessage : () -> Any {
    override fun invoke() = "updating picker operation type"
}
