package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.fileinfo.FileInfo
import kotlinx.coroutines.flow.FlowCollector

/**
 * Wraps each [FileInfo] of an emitted list in a [MediaFile] and passes the list to [downstream].
 */
class FileInfoListCollector(private val downstream: FlowCollector<List<MediaFile>>) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The cast is unchecked: an element of the wrong type fails only when map reaches it.
        downstream.emit(
            (value as List<FileInfo>).map { MediaFile(it) }
        )
    }
}
