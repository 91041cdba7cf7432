package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Filters each emitted list of [MediaFile] to images only and passes it to [downstream].
 */
class ImageFilterCollector(private val downstream: FlowCollector<List<MediaFile>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Empty lists and lists without images are still emitted as empty lists, never skipped.
        downstream.emit(
            (value as List<MediaFile>).filter { it.fileInfo.type == FileInfo.Type.IMAGE_FILE }
        )
    }
}
