/*
 * Holds the state of the infected-files screen and carries out deletion of flagged files through
 * the vault file manager. The list of files to show is pushed in from outside and kept in memory.
 * The all-deleted flag lives in the SavedStateHandle instead. Scan data is read from the
 * repository on demand. After a deletion, the per-file flags and the scan's deleted count are
 * written back.
 */
package com.torbelix.android.fragments.main.av

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torbelix.android.data.entity.InfectedFileEntity
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.filemanager.VaultFileManager
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class AvViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val avScanRepo: AvScanRepository,
    private val mvFileManager: VaultFileManager,
) : ViewModel() {

    companion object {
        const val KEY_ALL_FILES_DELETED = "Key.AvViewModel.AllFilesDeleted"
    }

    /**
     * This list is kept only in memory and is replaced as a whole by setInfectedFiles.
     */
    private val mutableInfectedFiles = MutableStateFlow<List<FileInfo>>(emptyList())
    val infectedFilesStateFlow: StateFlow<List<FileInfo>> = mutableInfectedFiles.asStateFlow()
    /**
     * The flow and the property below share one key, so assigning allFilesDeleted makes the flow
     * emit. Both read false until the key is set.
     */
    val allFilesDeletedStateFlow: StateFlow<Boolean> = savedStateHandle.getStateFlow(KEY_ALL_FILES_DELETED, false)
    var allFilesDeleted
        get() = savedStateHandle.get<Boolean>(KEY_ALL_FILES_DELETED) ?: false
        set(value) {
            savedStateHandle[KEY_ALL_FILES_DELETED] = value
        }
    /**
     * This is re-read from the repository on every access, so two reads can differ.
     */
    val lastScanId: Long
        get() = avScanRepo.getLastScanResultId()

    fun setInfectedFiles(infectedFiles: List<FileInfo>) {
        mutableInfectedFiles.value = infectedFiles
    }

    val deletedFilesNo: Int
        get() = avScanRepo.getAvDeletedFilesCountByScanId(lastScanId)

    fun updateDeleteInfo(fileName: String, isDeleted: Int) {
        avScanRepo.updateDeleteInfo(fileName, isDeleted)
    }

    /**
     * Each call builds a new StateFlow. Its first value comes from a blocking read for lastScanId,
     * with null turned into an empty list. The upstream stays collected for 5 seconds after the
     * last subscriber leaves.
     */
    fun loadAvInfectedFilesNotDeletedStateFLow(scanId: Long): StateFlow<List<InfectedFileEntity>> {
        return avScanRepo.loadAvInfectedFilesNotDeleted(scanId)
            .stateIn(
                viewModelScope,
                SharingStarted.WhileSubscribed(5000),
                avScanRepo.getAvInfectedFilesNotDeleted(lastScanId).orEmpty()
            )
    }

    fun deleteInfectedFiles(infectedFilesToDelete: List<FileInfo>) {
        mvFileManager.delete(infectedFilesToDelete, object : FileManager.Callback<List<FileInfo>> {
            override fun onSuccess(result: List<FileInfo>?) {
                // A non-empty result holds the files that could not be deleted.
                val remainingNames = result.orEmpty().map { it.name }.toSet()
                // Files are matched by name. If one file of a duplicated name remains, every file
                // with that name counts as not deleted.
                val deletedFiles = infectedFilesToDelete.filter { it.name !in remainingNames }
                deletedFiles.forEach { deleteActionResultForFile -> updateDeleteInfo(deleteActionResultForFile.name,1) }
                // Example: 3 files were sent and 1 came back, so 2 were deleted. With a prior
                // count of 4 the total stored is 6; with a prior count of 0 it is 2. The prior
                // count is read only after the per-file updates above.
                var deletedFilesCount = if(deletedFilesNo > 0) deletedFiles.size + deletedFilesNo else deletedFiles.size
                avScanRepo.updateInfectedFilesCount(deletedFilesCount, lastScanId)
                // When any file remains, the failure message is shown.
                if (!result.isNullOrEmpty())
                    DeleteInfectedFilesFailedMessage.initTrigger
            }

            // On failure, neither the per-file flags nor the scan count are touched.
            override fun onFailure() {
                DeleteInfectedFilesFailedMessage.initTrigger
            }
        })
    }
}
