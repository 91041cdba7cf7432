package com.torbelix.android.vault.ui.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the source path [Flow] updates via [downstream] [FlowCollector] for the current [model] source path.
 */
class SourcePathCheckCollector(private val downstream: FlowCollector<Boolean>, private val model: VaultViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // A null upstream path yields false when a source path is set, since it cannot equal it.
        val path = value as String?
        // False while the model has no source path yet
        val flag = model.sourcePath?.let { path == it } ?: false
        downstream.emit(flag)
    }
}
