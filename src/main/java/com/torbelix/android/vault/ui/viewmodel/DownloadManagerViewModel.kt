/*
 * Exposes the download list and download settings to the UI. A private state flow holds the raw
 * list, which only updateDownloadList fills from the download file manager's callback. fileList
 * sorts that list, and imageFileList keeps its image entries; both are shared while collected. The
 * init block refreshes the list whenever a download operation snapshot arrives while the app is in
 * the foreground. Pause, resume, retry and cancel are forwarded to the download file manager.
 */
package com.torbelix.android.vault.ui.viewmodel

import android.graphics.Bitmap
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor
import com.torbelix.android.metafs.repo.MetaFsRepository
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.repo.props.data.PrefLiterals
import com.torbelix.android.repo.props.repository.PrefPropsRepository
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.vault.MediaVaultManager
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.domain.repository.FileManagerRepository
import com.torbelix.android.vault.fileinfo.DownloadFileInfo
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.DownloadFileManager
import com.torbelix.android.vault.filemanager.FileManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.cancellable
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class DownloadManagerViewModel @Inject constructor(
    mediaVaultManager: MediaVaultManager,
    metaFsRepository: MetaFsRepository,
    private val fileManager: DownloadFileManager,
    private val fileManagerRepository: FileManagerRepository,
    private val prefsRepository: PrefPropsRepository,
) : ViewModel() {

    private val fileListState = MutableStateFlow<List<DownloadFileInfo>>(listOf())

    val titleResId: Int = if (mediaVaultManager.available) AppResources.string.dm_title else AppResources.string.bm_downloads

    /**
     * Succeeded entries sort by finish time, and every other status gets the current time, so
     * unfinished entries rise to the top. For example, entries finished at 10:00 and 11:00 plus a
     * running one order as running, 11:00, 10:00.
     */
    val fileList = fileListState.map { it.sortedByDescending { f ->
        if (f.status == IMetaFsOperation.Status.SUCCEEDED) f.finishTime else Date()
    } }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), listOf())

    /**
     * Each entry is converted through getFileInfo and only images are kept. The initial value is
     * filtered from fileList's starting empty list.
     */
    val imageFileList: StateFlow<List<MediaFile>> = fileList.map {
        it.map { fileInfo -> MediaFile(getFileInfo(fileInfo)) }
            .filter { mf -> mf.fileInfo.type == FileInfo.Type.IMAGE_FILE }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), filterFilesByType(FileInfo.Type.IMAGE_FILE))

    /**
     * The counter stays null until the repository emits.
     */
    val downloadCounter = metaFsRepository.loadDownloadCounter()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

    /**
     * Reads true until the stored preference arrives.
     */
    val autoReconnect = prefsRepository.loadBool(PrefLiterals.DS_AUTO_RECONNECT, true)
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), true)

    init {
        // Runs in viewModelScope: collection runs only while the app is started and restarts
        // each time it returns to the foreground.
        viewModelScope.launch {
            ProcessLifecycleOwner.get().repeatOnLifecycle(Lifecycle.State.STARTED) {
                metaFsRepository.operationStateFlow
                    .mapNotNull { it?.second }
                    .cancellable()
                    .collect { snapshot ->
                        if (snapshot.descriptor?.type == MetaFsOperationDescriptor.Type.DOWNLOAD) updateDownloadList()
                    }
            }
        }
    }

    fun cancel(downloadFileInfo: DownloadFileInfo) {
        fileManager.cancel(downloadFileInfo)
    }

    fun clearDownloadHistory() {
        // The list is reloaded right after, so observers see the cleared history without waiting
        // for an operation snapshot.
        fileManager.clearHistory(0)
        updateDownloadList()
    }

    /**
     * Takes a one-time snapshot of fileList's current value and does not observe later changes.
     */
    fun filterFilesByType(type: FileInfo.Type): List<MediaFile> =
        fileList.value.map { MediaFile(getFileInfo(it)) }.filter { it.fileInfo.type == type }

    fun getAudioFileList() = filterFilesByType(FileInfo.Type.AUDIO_FILE)

    fun getVideoFileList() = filterFilesByType(FileInfo.Type.VIDEO_FILE)

    /**
     * Downloads without a finish time are stamped with the current time.
     */
    fun getFileInfo(downloadFileInfo: DownloadFileInfo): FileInfo {
        return FileInfo(downloadFileInfo.path,
            FileInfo.getFileType(downloadFileInfo.name),
            downloadFileInfo.name,
            downloadFileInfo.size,
            downloadFileInfo.finishTime?: Date())
    }

    /**
     * Uses the repository's current file manager rather than the injected download manager.
     */
    fun loadThumbnail(fileInfo: FileInfo, callback: FileManager.Callback<Bitmap>) {
        fileManagerRepository.fileManager.value.loadThumbnail(fileInfo, callback)
    }

    fun pause(downloadFileInfo: DownloadFileInfo) {
        fileManager.pause(downloadFileInfo)
    }

    fun resume(downloadFileInfo: DownloadFileInfo) {
        fileManager.resume(downloadFileInfo)
    }

    fun retry(downloadFileInfo: DownloadFileInfo) {
        fileManager.retry(downloadFileInfo)
    }

    /**
     * Returns the launched Job. The preference is written asynchronously, and autoReconnect
     * reflects it once the repository emits.
     */
    fun setAutoReconnect(value: Boolean) = viewModelScope.launch {
        prefsRepository.set(PrefLiterals.DS_AUTO_RECONNECT, value)
    }

    fun updateDownloadList() {
        fileManager.getFiles(object : FileManager.Callback<List<DownloadFileInfo>> {
            override fun onSuccess(result: List<DownloadFileInfo>?) {
                // A null result clears the list. onFailure leaves the previous list unchanged.
                fileListState.value = result ?: listOf()
            }

            override fun onFailure() {}
        })
    }

    fun updateDownloadPaths() {
        fileManagerRepository.updateDownloadPaths()
    }
}
