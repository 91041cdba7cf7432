/*
 * Presents an upstream flow of enum names as ViewAs values via ViewAsCollector.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.ui.compose.medialist.ViewAs
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Derived [ViewAs] [Flow] built from upstream enum names.
 */
class ViewAsFlow(private val upstream: Flow<Any?>) : Flow<ViewAs> {
    override suspend fun collect(collector: FlowCollector<ViewAs>) {
        // An unknown name makes valueOf throw, and the exception ends this collect call.
        upstream.collect(ViewAsCollector(collector))
    }
}
