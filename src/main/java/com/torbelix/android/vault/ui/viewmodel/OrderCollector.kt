/*
 * Maps each string to Order by exact enum name before emitting downstream; unknown names throw
 * IllegalArgumentException.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.ui.compose.medialist.Order

import kotlinx.coroutines.flow.FlowCollector

class OrderCollector(private val collector: FlowCollector<Order>) :
    FlowCollector<String> {
    override suspend fun emit(value: String) =
        collector.emit(Order.valueOf(value))
}
