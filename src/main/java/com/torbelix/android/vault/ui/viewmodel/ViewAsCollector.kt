package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.ui.compose.medialist.ViewAs
import kotlinx.coroutines.flow.FlowCollector

/**
 * Converts each emitted name to its [ViewAs] value and passes it to [downstream].
 */
class ViewAsCollector(private val downstream: FlowCollector<ViewAs>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Null or non-String values fail the cast; unknown names make valueOf throw.
        downstream.emit(ViewAs.valueOf(value as String))
    }
}
