package com.torbelix.android.legacy.api

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for transformed flow for [AddSkuFlowsMap]
 *
 * @property collector the downstream collector
 */
class AddSkuFlowsMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<Int> {
    /**
     * Any positive value maps to true; zero and negative values map to false.
     */
    override suspend fun emit(value: Int) {
        collector.emit(value > 0)
    }
}
