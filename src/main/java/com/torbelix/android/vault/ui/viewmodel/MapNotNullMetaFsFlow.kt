/*
 * Re-emits only the snapshot half of each upstream pair, and skips pairs that are null or hold no
 * snapshot; every collect call collects the upstream again.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MapNotNullMetaFsFlow(private val upstream: Flow<Pair<*, MetaFsOperationSnapshot?>?>) : Flow<MetaFsOperationSnapshot> {

    override suspend fun collect(collector: FlowCollector<MetaFsOperationSnapshot>) {
        upstream.collect {
            // The first pair element is never read, so it does not matter what it holds.
            val event = it?.second
            if (event != null) {
                collector.emit(event)
            }
        }
    }
}
