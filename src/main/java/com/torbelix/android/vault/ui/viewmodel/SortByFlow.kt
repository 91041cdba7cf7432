/*
 * Turns a string flow into a SortBy flow, wrapping each collector in a SortByCollector per collect
 * call.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.ui.compose.medialist.SortBy

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SortByFlow(private val flow: Flow<String>) : Flow<SortBy> {
    override suspend fun collect(collector: FlowCollector<SortBy>) =
        flow.collect(SortByCollector(collector))
}
