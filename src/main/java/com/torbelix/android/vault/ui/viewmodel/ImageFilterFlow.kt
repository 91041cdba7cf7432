package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.data.MediaFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Derived [List] of [MediaFile] [Flow] filtered to images only.
 */
class ImageFilterFlow(private val upstream: Flow<Any?>) : Flow<List<MediaFile>> {
    /**
     * Every collect subscribes to upstream separately, wrapping the target in a new
     * ImageFilterCollector.
     */
    override suspend fun collect(collector: FlowCollector<List<MediaFile>>) {
        upstream.collect(ImageFilterCollector(collector))
    }
}
