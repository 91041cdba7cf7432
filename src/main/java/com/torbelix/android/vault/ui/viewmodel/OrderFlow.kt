/*
 * Turns a string flow into an Order flow, wrapping each collector in an OrderCollector per collect
 * call.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.ui.compose.medialist.Order

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class OrderFlow(private val flow: Flow<String>) : Flow<Order> {
    override suspend fun collect(collector: FlowCollector<Order>) =
        flow.collect(OrderCollector(collector))
}
