/*
 * Presents an untyped upstream flow as MediaFile lists by routing each upstream emission through
 * FileInfoListCollector.
 */
package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.data.MediaFile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Derived [MediaFile] list [Flow].
 */
class FileInfoListFlow(private val upstream: Flow<Any?>) : Flow<List<MediaFile>> {
    override suspend fun collect(collector: FlowCollector<List<MediaFile>>) {
        // Each collect call starts its own upstream collection.
        upstream.collect(FileInfoListCollector(collector))
    }
}
