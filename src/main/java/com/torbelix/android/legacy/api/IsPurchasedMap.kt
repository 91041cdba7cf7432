package com.torbelix.android.legacy.api

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow map for [LegacyBillingApiImpl.isPurchased] flow.
 *
 * @property upstream the upstream flow
 */
class IsPurchasedMap(
    private val upstream: Flow<LegacyBillingApiImpl.SkuState>
) : Flow<Boolean> {
    /**
     * Each collector gets its own upstream collection, mapped element by element.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(IsPurchasedMapCollector(collector))
    }
}
