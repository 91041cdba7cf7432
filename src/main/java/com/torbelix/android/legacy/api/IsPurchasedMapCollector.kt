package com.torbelix.android.legacy.api

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector for transformed flow for [IsPurchasedMap]
 *
 * @property collector the downstream collector
 */
class IsPurchasedMapCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<LegacyBillingApiImpl.SkuState> {
    /**
     * Only the purchased-and-acknowledged state gives true; every other state, including
     * unpurchased, gives false.
     */
    override suspend fun emit(value: LegacyBillingApiImpl.SkuState) {
        collector.emit(value == LegacyBillingApiImpl.SkuState.SKU_STATE_PURCHASED_AND_ACKNOWLEDGED)
    }
}
