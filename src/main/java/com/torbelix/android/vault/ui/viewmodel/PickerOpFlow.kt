package com.torbelix.android.vault.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Derived [Flow] telling whether a picker operation type is set.
 */
class PickerOpFlow(private val upstream: Flow<Any?>) : Flow<Boolean> {
    /**
     * Emits one Boolean per upstream value, including repeats of the same value.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(PickerOpCollector(collector))
    }
}
