package com.torbelix.android.vault.ui.viewmodel

import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.vault.fileinfo.DownloadFileInfo
import com.torbelix.android.vault.filemanager.FileManager

/**
 * Callback that disables the ListItems of the files whose downloads are in progress.
 **/
class DownloadsInProgressCallback(private val viewModel: VaultViewModel) : FileManager.Callback<List<DownloadFileInfo>?> {

    override fun onSuccess(result: List<DownloadFileInfo>?) {
        // A null result counts as no downloads, so every item ends up enabled.
        val downloadInfos = result.orEmpty()

        val inProgressDownloads = downloadInfos.filter { it.status == IMetaFsOperation.Status.RUNNING }
        val inProgressPaths: List<String> = inProgressDownloads.map { it.path }

        // Enable all first
        viewModel.fileList.value.forEach { it.isDisabledFromFileOperations = false }

        // Now iterate the list and disable the ListItems that are being downloaded
        viewModel.fileList.value
                .filter { inProgressPaths.isNotEmpty() && inProgressPaths.any { p -> p == it.fileInfo.path } }
                .forEach { it.isDisabledFromFileOperations = true }
    }

    /**
     * On failure nothing stays disabled, matching the empty-result case.
     */
    override fun onFailure() {
        viewModel.fileList.value.forEach { it.isDisabledFromFileOperations = false }
    }
}
