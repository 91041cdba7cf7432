/*
 * Maps each upstream emission, expected to be a nullable PickerOperationType, to whether an
 * operation is currently set.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the picker operation [Flow] via [downstream] [FlowCollector]
 */
class PickerOpCollector(private val downstream: FlowCollector<Boolean>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null gives false and any operation type gives true; a value of another type makes the
        // cast throw ClassCastException.
        val enabled = (value as PickerOperationType?) != null
        downstream.emit(enabled)
    }
}
