package com.torbelix.android.legacy.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow map for [LegacyBillingApiImpl.addSkuFlows] flow.
 *
 * @property upstream the upstream flow
 */
class AddSkuFlowsMap(
    private val upstream: Flow<Int>
) : Flow<Boolean> {
    /**
     * Each collect starts its own upstream collection, mapping every element without buffering or
     * caching.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(AddSkuFlowsMapCollector(collector))
    }
}
