/*
 * Maps each string to SortBy by exact enum name before emitting downstream; unknown names throw
 * IllegalArgumentException.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.ui.compose.medialist.SortBy

import kotlinx.coroutines.flow.FlowCollector

class SortByCollector(private val collector: FlowCollector<SortBy>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) =
        collector.emit(SortBy.valueOf(value))
}
