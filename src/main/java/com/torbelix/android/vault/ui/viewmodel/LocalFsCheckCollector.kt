package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.vault.filemanager.FileManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * Combines each emitted flag with the local filesystem check and passes the result to [downstream].
 */
class LocalFsCheckCollector(private val downstream: FlowCollector<Boolean>, private val model: VaultViewModel) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // The filesystem is read at emit time, and only when the flag is true.
        val flag = (value as Boolean) && model.fileSystem.value == FileManager.FileSystem.LOCAL
        downstream.emit(flag)
    }
}
