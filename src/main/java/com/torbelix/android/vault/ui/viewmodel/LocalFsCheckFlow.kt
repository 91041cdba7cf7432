package com.torbelix.android.vault.ui.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Derived [Flow] that is true when the upstream flag is set and the [model] uses the local filesystem.
 */
class LocalFsCheckFlow(
    private val upstream: Flow<Any?>,
    private val model: VaultViewModel
) : Flow<Boolean> {
    /**
     * Only upstream emissions produce output; a change of the model filesystem alone emits
     * nothing.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(LocalFsCheckCollector(collector, model))
    }
}
