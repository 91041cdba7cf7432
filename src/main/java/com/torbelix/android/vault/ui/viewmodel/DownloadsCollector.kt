package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot

import kotlinx.coroutines.flow.FlowCollector

// Refreshes the model's download progress whenever a download operation reports a snapshot.
class DownloadsCollector(private val model: VaultViewModel) :
    FlowCollector<MetaFsOperationSnapshot> {
    override suspend fun emit(value: MetaFsOperationSnapshot) {
        // A null descriptor fails this comparison, so those snapshots are dropped along with
        // non-download operations.
        if (value.descriptor?.type == MetaFsOperationDescriptor.Type.DOWNLOAD)
            model.updateDownloadsInProgress()
    }
}
