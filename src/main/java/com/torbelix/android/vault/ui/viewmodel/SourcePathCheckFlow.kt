package com.torbelix.android.vault.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Derived [Flow] telling whether the upstream path equals the [model] source path.
 */
class SourcePathCheckFlow(
    private val upstream: Flow<Any?>,
    private val model: VaultViewModel
) : Flow<Boolean> {
    /**
     * The model source path is read per emission, not observed; only upstream values cause output.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(SourcePathCheckCollector(collector, model))
    }
}
