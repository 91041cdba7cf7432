package com.torbelix.android.vault.ui.viewmodel

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.IT
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot
import com.torbelix.android.metafs.repo.MetaFsRepository
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.data.MediaFile
import com.torbelix.android.vault.domain.repository.FileManagerRepository
import com.torbelix.android.vault.fileinfo.DownloadFileInfo
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.DownloadFileManager
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.filemanager.FileManager.FileSystem
import com.torbelix.android.vault.filemanager.VaultFileManager
import com.torbelix.android.vault.ui.compose.appbar.FileOperationFeedback
import com.torbelix.android.vault.ui.compose.appbar.MenuItem
import com.torbelix.android.vault.ui.compose.appbar.PickerOperationType
import com.torbelix.android.vault.ui.compose.medialist.Order
import com.torbelix.android.vault.ui.compose.medialist.SortBy
import com.torbelix.android.vault.ui.compose.medialist.ViewAs
import com.torbelix.android.vault.utils.PathUtil
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class VaultViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val fileManagerRepository: FileManagerRepository,
    private val downloadFileManager: DownloadFileManager,
    metaFsRepository: MetaFsRepository,
    private val analyticsManager: AnalyticsManager
) : ViewModel() {

    private lateinit var _sourcePath: String
    private val searchActive = MutableStateFlow(false)
    var isSearching: StateFlow<Boolean> = searchActive
    private val searchTextMutable = MutableStateFlow("")
    val searchText: StateFlow<String> = searchTextMutable

    /**
     * The saved value is parsed with Order.valueOf, which throws IllegalArgumentException for any
     * string that is not an exact constant name.
     */
    private val orderByFlow: StateFlow<Order> = savedStateHandle.getStateFlow(KEY_ORDER_BY, "ASCENDING")
        .map { Order.valueOf(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = Order.ASCENDING
        )

    private val sortByFlow: StateFlow<SortBy> = savedStateHandle.getStateFlow(KEY_SORT_BY, "NAME")
        .map { SortBy.valueOf(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = SortBy.NAME
        )

    val viewAsStateFlow: StateFlow<ViewAs> = savedStateHandle.getStateFlow(KEY_VIEW_AS, "DETAILED_LIST")
        .map { ViewAs.valueOf(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = ViewAs.DETAILED_LIST
        )

    val fileSystem: StateFlow<FileSystem> = fileManagerRepository.fileSystem
    private val fileManager = fileManagerRepository.fileManager
    val path: StateFlow<String> = fileManagerRepository.path
    val inRoot: StateFlow<Boolean> = fileManagerRepository.inRoot
    private val inRecents = fileManagerRepository.inRecents

    /**
     * A plain var, not a flow. Reassigning it does not re-run the filteredFileList combine by
     * itself. The filter applies on the next emission of fileList, search text, sort or order.
     */
    private var softDeletedFiles: List<MediaFile> = emptyList()
    private val fileList: StateFlow<List<MediaFile>> = fileManagerRepository.fileList
        .map {
            it.map { fileInfo ->
                MediaFile(fileInfo)
            }
        }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), emptyList())

    /**
     * A flow having a list of media files filtered by [searchText], without soft-deleted files,
     * and sorted by the selected sort and order options.
     */
    val filteredFileList: StateFlow<List<MediaFile>> = combine(
        fileList, searchTextMutable, sortByFlow, orderByFlow
    ) { files, searchText, sort, order ->
        files.filter { !(softDeletedFiles.contains(it)) }
            .filter { mediaFile ->
                mediaFile.fileInfo.name.contains(searchText)
            }.let { fileInfoList ->
                when (order) {
                    // Names compare by code point, so "Zeta" sorts before "alpha". Size
                    // compares numerically.
                    Order.ASCENDING -> fileInfoList.sortedWith(SortByAscendingComparator(sort))
                    Order.DESCENDING -> fileInfoList.sortedWith(SortByDescendingComparator(sort))
                }
            }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = fileList.value
    )

    /**
     * The initial value applies the same image filter to the current filtered snapshot.
     */
    val imageFileList = filteredFileList.map { files ->
        files.filter {
            it.fileInfo.type == FileInfo.Type.IMAGE_FILE
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = filteredFileList.value
            .filter { it.fileInfo.type == FileInfo.Type.IMAGE_FILE }
    )

    /**
     * Selection changes replace this list with a new instance, so the StateFlow emits for them
     * and flow collectors such as showDeleteIcon and dropDownMenuItems see every change.
     */
    private val selectedFileListMutable = MutableStateFlow<MutableList<MediaFile>>(mutableStateListOf())
    val selectedFileList: StateFlow<List<MediaFile>> = selectedFileListMutable

    private val selectModeMutable = MutableStateFlow(false)
    val isSelectMode: StateFlow<Boolean> = selectModeMutable

    /**
     * The search icon is hidden only at the vault root.
     */
    val showSearchIcon: StateFlow<Boolean> = combine(
        inRoot, fileSystem
    ) { root, system ->
        !(root && system == FileSystem.VAULT)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000), initialValue = false
    )

    val showDeleteIcon: StateFlow<Boolean> = combine(
        isSelectMode, selectedFileList
    ) { selectMode, selectedFiles ->
        selectMode && selectedFiles.isNotEmpty()
    }.stateIn(
        scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = false
    )

    val showEncryptIcon: StateFlow<Boolean> = showDeleteIcon.map {
        // fileSystem is read as a value, not combined. A tab change alone does not recompute this;
        // only a showDeleteIcon emission does.
        fileSystem.value == FileManager.FileSystem.LOCAL && it
    }.stateIn(
        scope = viewModelScope, started = SharingStarted.WhileSubscribed(5000), initialValue = false
    )


    val dropDownMenuItems: StateFlow<List<MenuItem>> = combine(
        inRoot, inRecents, isSelectMode, selectedFileList
    ) { root, recents, selectMode, selectedFiles ->
        when (fileSystem.value) {
            FileSystem.VAULT -> when {
                root -> listOf(MenuItem.CLEAR_RECENT)
                selectMode && selectedFiles.size > 1 -> listOf(
                    MenuItem.MOVE,
                    MenuItem.COPY,
                    MenuItem.DECRYPT_TO,
                    MenuItem.DECRYPT_AND_SHARE,
                    MenuItem.DETAILS
                )
                selectMode && selectedFiles.size == 1 -> listOf(
                    MenuItem.MOVE,
                    MenuItem.COPY,
                    MenuItem.DECRYPT_TO,
                    MenuItem.DECRYPT_AND_SHARE,
                    MenuItem.RENAME,
                    MenuItem.DETAILS
                )
                // Recents currently gets the same items as a normal vault folder.
                recents -> listOf(
                    MenuItem.CREATE_FOLDER,
                    MenuItem.VIEW_AS,
                    MenuItem.SORT_BY
                )
                else -> listOf(
                    MenuItem.CREATE_FOLDER,
                    MenuItem.VIEW_AS,
                    MenuItem.SORT_BY
                )
            }
            FileSystem.LOCAL -> when {
                root -> listOf(
                    MenuItem.CLEAR_RECENT,
                    MenuItem.EDIT,
                    MenuItem.VIEW_AS,
                    MenuItem.SORT_BY
                )
                selectMode -> listOf(
                    MenuItem.DELETE,
                    MenuItem.ENCRYPT_TO,
                    MenuItem.DETAILS
                )
                else -> listOf(
                    MenuItem.EDIT,
                    MenuItem.VIEW_AS,
                    MenuItem.SORT_BY
                )
            }
        }
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = listOf(
            MenuItem.CREATE_FOLDER,
            MenuItem.EDIT,
            MenuItem.VIEW_AS,
            MenuItem.SORT_BY
        )
    )

    val fileOperationFeedback: StateFlow<FileOperationFeedback?> =
        fileManagerRepository.fileOperationFeedback

    private val pickerHighLevelTypeMutable = MutableStateFlow<FileInfo.HighLevelType?>(null)
    private val pickerOperationTypeMutable = MutableStateFlow<PickerOperationType?>(null)
    val pickerOperationType: StateFlow<PickerOperationType?> = pickerOperationTypeMutable.combine(
        selectedFileList, ::pickerOperationTypeWithCount
    ).stateIn(
        scope = viewModelScope,
        started = SharingStarted.WhileSubscribed(5000),
        initialValue = null
    )

    val isPickMode: StateFlow<Boolean> = pickerOperationTypeMutable.map { it != null }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),
            initialValue = false
        )

    /**
     * A flow indicating whether the current [path] is the initial picked path [_sourcePath].
     */
    val inSourcePath: StateFlow<Boolean> = path.map { this::_sourcePath.isInitialized && it == _sourcePath }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(0),
            initialValue = false
        )

    fun startPickMode(
        highLevelType: FileInfo.HighLevelType? = null,
        operationType: PickerOperationType
    ) {
        // Only the flag is cleared, not the selection. endPickerOperation later reads
        // selectedFileListMutable for ENCRYPT_TO, DECRYPT_TO, MOVE and COPY.
        selectModeMutable.value = false
        pickerHighLevelTypeMutable.value = highLevelType
        when (operationType) {
            PickerOperationType.ENCRYPT_TO -> {
                // Captured before setPath, because setPath changes path.value. DECRYPT_TO later
                // passes this as the source folder.
                _sourcePath = path.value
                setPath(FileSystem.VAULT.rootPath)
                pickerOperationTypeMutable.value = operationType
                Logger.VAULT.d { "Pick mode started" }
                return
            }
            PickerOperationType.DECRYPT_TO -> {
                _sourcePath = path.value
                setPath(FileSystem.LOCAL.rootPath)
                pickerOperationTypeMutable.value = operationType
                Logger.VAULT.d { "Pick mode started" }
                return
            }
            PickerOperationType.DOWNLOAD_TO -> {
                // The download folder for highLevelType, or the image folder when none was passed.
                val rootPath = PathUtil.getDownloadPathByType(
                    highLevelType ?: FileInfo.HighLevelType.IMAGE_FILE
                )
                _sourcePath = rootPath
                setPath(rootPath)
            }
            PickerOperationType.IMPORT_VIDEOS_FROM -> {
                // With a null highLevelType neither the path nor _sourcePath changes, so
                // _sourcePath keeps any earlier value or stays uninitialized.
                highLevelType?.let {
                    val rootPath = PathUtil.getDownloadPathByType(highLevelType)
                    _sourcePath = rootPath
                    setPath(rootPath)
                }
            }
            else -> {
                _sourcePath = path.value
            }

        }
        // Set after the path move, so isPickMode turns true only once the destination is showing.
        pickerOperationTypeMutable.value = operationType
        Logger.VAULT.d { "Pick mode started" }
    }

    private val decryptWarningDialogMutable = MutableStateFlow(false)
    val decryptWarningDialog: StateFlow<Boolean> = decryptWarningDialogMutable


    private val recursiveTotalFileSizeMutable = MutableStateFlow<Long>(0)

    val recursiveTotalFileSize: StateFlow<Long> = recursiveTotalFileSizeMutable

    private val recursiveTotalFileCountMutable = MutableStateFlow<Long>(0)
    val recursiveTotalFileCount: StateFlow<Long> = recursiveTotalFileCountMutable

    private val listRecursivelySuccessMutable = MutableStateFlow<Boolean?>(null)
    val listRecursivelySuccess: StateFlow<Boolean?> = listRecursivelySuccessMutable

    private val originMutable = MutableStateFlow<String?>(null)
    val origin: StateFlow<String?> = originMutable


    init {
        val operationStateFlow = metaFsRepository.operationStateFlow
        val operationFlow: Flow<MetaFsOperationSnapshot> =
            operationStateFlow.mapNotNull { it?.second }

        // Launched in viewModelScope, so this collection ends with the view model. It pauses
        // whenever the app drops below STARTED and restarts on return.
        val processLifecycleOwner = ProcessLifecycleOwner.get()
        viewModelScope.launch {
            processLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                operationFlow.collect {
                    updateDownloadsInProgress()
                }
            }
        }

        viewModelScope.launch {
            inRecents.collect {
                if (it) {
                    // Recorded on every true emission of inRecents.
                    analyticsManager.record(IT.VAULT_RECENTS)
                }
            }
        }
    }


    /**
     * Dismisses active file operation feedback.
     */
    fun clearFileOperationFeedback() = fileManagerRepository.clearFileOperationFeedback()

    /**
     * Clear recent files in the Vault using the given [limit].
     */
    fun clearRecent(limit: Int) = fileManagerRepository.clearRecent(limit)

    /**
     * Create a folder with a given [folderName].
     */
    fun createFolder(folderName: String) = fileManagerRepository.createFolder(folderName)

    /**
     * Provide a list of all [FileInfo.Type.AUDIO_FILE] files.
     */
    fun getAudioFileList(): List<MediaFile> = filesOfType(FileInfo.Type.AUDIO_FILE)

    fun getPathByHighLevelType(hlt: FileInfo.HighLevelType): String {
        return PathUtil.getDownloadPathByType(hlt)
    }

    /**
     * Provide a list of all [FileInfo.Type.VIDEO_FILE] files.
     */
    fun getVideoFileList(): List<MediaFile> = filesOfType(FileInfo.Type.VIDEO_FILE)

    fun loadThumbnail(fileInfo: FileInfo, callback: FileManager.Callback<Bitmap>) {
        fileManagerRepository.fileManager.value.loadThumbnail(fileInfo, callback)
    }

    /**
     * Decrypt the given media files into the specified [newPath].
     */
    fun decryptFiles(
        mediaFileList: List<MediaFile>,
        newPath: String,
        callback: ((List<MetaFsFileArgs>) -> Unit)?
    ) {
        mediaFileList.map { it.fileInfo }
            .let { fileInfoList ->
                fileManagerRepository.decrypt(fileInfoList, newPath, callback)
            }
        // The file list has already been copied out by map, so clearing the selection does not
        // affect the request.
        endSelectMode()
    }

    fun deleteSelectedFiles() {
        // Deletes the pending soft-deleted files, not selectedFileList. Flags and the pending list
        // reset only in the success callback.
        softDeletedFiles.map { it.fileInfo }.let { fileInfoList ->
            fileManagerRepository.deleteFiles(fileInfoList) {
                fileManagerRepository.updateFileList()
                fileList.value.forEach { it.isSoftDeleted = false }
                softDeletedFiles = emptyList()
            }
        }
    }

    /**
     * Deselect all list items by deselecting and clearing [selectedFileList].
     */
    fun deselectAll() {
        // A fresh instance is assigned so that flow collectors emit. The call below then only
        // clears the isSelected flags.
        selectedFileListMutable.value = mutableStateListOf()

        // Only files still in fileList have their flag cleared, regardless of the search filter.
        fileList.value.filter { it.isSelected }.let {
            updateSelection(it, false)
        }
    }

    /**
     * Marks the given media files as selected or deselected and adds them to or removes them from
     * [selectedFileList].
     */
    fun updateSelection(mediaFileList: List<MediaFile>, selected: Boolean) {
        // addAll does not skip entries already present. For example, selectAll after selecting one
        // file holds that file twice. removeAll drops every occurrence.
        mediaFileList.forEach { it.isSelected = selected }
        selectedFileListMutable.update {
            mutableStateListOf<MediaFile>().apply {
                addAll(it)
                if (selected) {
                    addAll(mediaFileList)
                } else {
                    removeAll(mediaFileList)
                }
            }
        }
    }

    /**
     * Encrypt a given [MediaFile].
     */
    fun encryptFiles(mediaFileList: List<MediaFile>) {
        mediaFileList.map { it.fileInfo }
            .let { fileInfoList ->
                fileManagerRepository.encryptFiles(fileInfoList)
            }
        endSelectMode()
    }


    /**
     * Soft-deletes given media files, meaning they will be filtered from the list but will not be
     * deleted from storage.
     * The soft-deleted files will only be hard-deleted when calling [deleteSelectedFiles].
     */
    fun softDeleteFiles(mediaFileList: List<MediaFile>) {
        // Ends select mode before flagging, so the flags and pending list are set with the
        // selection already cleared.
        endSelectMode()
        // Replaces any pending list rather than adding to it. Only this list is hard-deleted by
        // deleteSelectedFiles.
        softDeletedFiles = mediaFileList
        mediaFileList.forEach { it.isSoftDeleted = true }
        // Reports the number of soft-deleted files, before any real deletion.
        fileManagerRepository.emitDeleteSuccessfulFeedback(mediaFileList.size)
    }

    /**
     * Ends hanging operations, like search and picker.
     */
    fun endHangingOperations() {
        endSelectMode()
        // Picker state is dropped without running endPickerOperation, so no pending picker
        // operation executes.
        pickerOperationTypeMutable.value = null
        toggleSearch(false)
        fileManagerRepository.resetPath()
    }


    /**
     * End picker operation using a given [PickerOperationType] and execute operation depending on
     * [PickerOperationType]. [confirmOperation] indicates whether the operation was confirmed or
     * aborted. If the picked type is [PickerOperationType.DOWNLOAD_TO] and the operation is
     * aborted, the [_sourcePath] path is sent as a result.
     */
    fun endPickerOperation(
        pickerOperationType: PickerOperationType,
        confirmOperation: Boolean,
        sendPath: (String) -> Unit
    ) {
        if (confirmOperation) {
            when (pickerOperationType) {
                PickerOperationType.DOWNLOAD_TO -> sendPath(path.value)
                PickerOperationType.ENCRYPT_TO -> {
                    selectedFileListMutable.value
                        .map { it.fileInfo }
                        .let { fileInfoList ->
                            fileManagerRepository.encryptFiles(fileInfoList, path.value)
                        }
                }

                PickerOperationType.DECRYPT_TO -> {
                    selectedFileListMutable.value
                        .map { it.fileInfo }
                        .let { fileInfoList ->
                            fileManagerRepository.decryptFilesTo(
                                fileInfoList,
                                _sourcePath,
                                path.value
                            )
                        }
                }

                PickerOperationType.MOVE -> {
                    selectedFileListMutable.value
                        .map { it.fileInfo }
                        .let { fileInfoList ->
                            fileManagerRepository.moveFiles(fileInfoList, path.value)
                        }
                }

                PickerOperationType.COPY -> {
                    selectedFileListMutable.value
                        .map { it.fileInfo }
                        .let { fileInfoList ->
                            fileManagerRepository.copyFiles(fileInfoList, path.value)
                        }
                }

                else -> fileManagerRepository.setNewHighLevelTypePath(pickerHighLevelTypeMutable.value)
            }
        } else if (pickerOperationType == PickerOperationType.DOWNLOAD_TO)
            // An aborted download still reports a folder: the download root captured in
            // startPickMode.
            sendPath(_sourcePath)
        // Runs on confirm and abort alike. The operations above already received their own mapped
        // lists.
        endSelectMode()
        pickerOperationTypeMutable.value = null
    }

    /**
     * Exits the current [path] tree by going back one step.
     */
    fun goBack() {
        // In pick mode the selection must survive navigation to the destination folder, so it is
        // kept.
        if (!isPickMode.value) {
            endSelectMode()
        }
        // Drops the last segment, e.g. "/a/b/c" becomes "/a/b". A path without a separator is
        // returned unchanged.
        setPath(path.value.substringBeforeLast(File.separator))
    }

    /**
     * End select mode.
     * Ends select mode by unselecting all items and setting [isSelectMode] to false.
     */
    fun endSelectMode() {
        deselectAll()
        selectModeMutable.value = false
    }

    fun hideDecryptWarningDialog() {
        decryptWarningDialogMutable.value = false
    }

    fun showDecryptWarningDialog() {
        decryptWarningDialogMutable.value = true
    }


    /**
     * Updates the search text used to filter [filteredFileList].
     */
    fun onSearchTextChanged(text: String) {
        searchTextMutable.value = text
    }

    /**
     * Rename a file to a given [newName].
     */
    fun renameFile(mediaFile: MediaFile, newName: String) {
        fileManagerRepository.renameFile(mediaFile.fileInfo, newName)
        endSelectMode()
    }


    /**
     * Selects all [MediaFile] in [filteredFileList].
     *
     * Marks all [MediaFile] as selected and adds them to [selectedFileList].
     */
    fun selectAll() {
        updateSelection(filteredFileList.value, true)
    }


    /**
     * Selects given [MediaFile].
     * Marks the [MediaFile] as selected/unselected according to the [isSelected] state and either
     * adds or removes [mediaFile] to/from [selectedFileList].
     *
     * @param mediaFile -> The file to add to [selectedFileList]
     */
    fun selectMediaFile(mediaFile: MediaFile, isSelected: Boolean) {
        updateSelection(listOf(mediaFile), isSelected)
    }

    /**
     * The order option stored in the saved state.
     */
    var orderBy: String
        get() = savedStateHandle.get<String>(KEY_ORDER_BY) ?: "ASCENDING"
        set(value) {
            // value must be an exact Order constant name such as "DESCENDING", because orderByFlow
            // parses it with valueOf.
            savedStateHandle[KEY_ORDER_BY] = value
        }


    /**
     * Set a new path from the root directory of the filesystem.
     */
    fun setPath(value: String) {
        fileManagerRepository.setPath(value)
    }


    /**
     * Navigate to [value], the path of an item from recents.
     */
    fun setPathToRecents(value: String) {
        fileManagerRepository.setPath(value, true)
    }

    /**
     * Set views root path based on the given [hlt].
     */
    fun setPathByHighLevelType(hlt: FileInfo.HighLevelType) {
        // If the type has no vault root folder, the path stays where it is.
        val rootPath = VaultFileManager.getRootFolder(hlt)?.let { folder ->
            FileSystem.VAULT.rootPath + folder
        }
        rootPath?.let {
            setPath(it)
        }
    }


    /**
     * Start select mode.
     * This method starts select mode by setting [isSelectMode] to true.
     */
    fun startSelectMode() {
        selectModeMutable.value = true
    }

    /**
     * Select and set new [FileSystem].
     *
     * Update [FileSystem] according to the [value] and set the new path to the
     * respective "root" according to the updated [FileSystem].
     *
     * @param value -> The file system of the selected tab
     */
    fun setSelectedTab(value: FileSystem) {
        Logger.VAULT.d { "Selected tab: $value" }
        endSelectMode()
        setPath(value.rootPath)
        val eventId = when (value) {
            FileSystem.VAULT -> IT.VAULT_HOME
            FileSystem.LOCAL -> IT.VAULT_LOCALSTORAGE
        }
        analyticsManager.record(eventId)
    }

    /**
     * The sort option stored in the saved state.
     */
    var sortBy: String
        get() = savedStateHandle.get<String>(KEY_SORT_BY) ?: "NAME"
        set(value) {
            // value must be an exact SortBy constant name, because sortByFlow parses it with
            // valueOf.
            savedStateHandle[KEY_SORT_BY] = value
        }


    /**
     * The view option stored in the saved state.
     */
    var viewAs: String
        get() = savedStateHandle.get<String>(KEY_VIEW_AS) ?: "DETAILED_LIST"
        set(value) {
            // value must be an exact ViewAs constant name, because viewAsStateFlow parses it with
            // valueOf.
            savedStateHandle[KEY_VIEW_AS] = value
        }


    /**
     * Either activates or deactivates search mode by setting [isSearching].
     *
     * Sets [isSearching] and resets [searchText] to an empty string.
     */
    fun toggleSearch(on: Boolean) {
        searchActive.value = on
        // Search text is cleared on both enabling and disabling.
        searchTextMutable.value = ""
    }

    /**
     * Sets [softDeleted] to false for all files and resets [softDeletedFiles] to an empty list.
     */
    fun undoDelete() {
        fileList.value.forEach { it.isSoftDeleted = false }
        softDeletedFiles = emptyList()
    }

    fun updateFileList() {
        fileManagerRepository.updateFileList()
    }

    /**
     * Loads the origin string of the [MediaFile] provided as argument into [origin], if exists.
     * An empty string is provided if it doesn't. A null string is provided if errors
     * occur regarding fetching the information.
     */
    fun getMetadata(mediaFile: MediaFile) {
        fileManager.value.getMetadata(
            mediaFile.fileInfo, "origin",
            object : FileManager.Callback<String> {
                override fun onFailure() {
                    originMutable.value = null
                }

                override fun onSuccess(result: String?) {
                    // Three states: null on failure, "" when no origin is stored, otherwise the
                    // stored value.
                    originMutable.value = if (!result.isNullOrEmpty()) result else ""
                }
            }
        )
    }

    /**
     * Starts recursively listing all files of given [mediaFileList] and updates
     * file count ([recursiveTotalFileCountMutable]) and total file size ([recursiveTotalFileSizeMutable]) accordingly.
     */
    fun listRecursively(mediaFileList: List<MediaFile>) {
        mediaFileList.map { it.fileInfo }.let { fileInfoList ->
            fileManager.value.listRecursively(
                fileInfoList,
                object : FileManager.Callback<List<FileInfo?>> {
                    override fun onFailure() {
                        Logger.VAULT.w { "Failed to list files recursively" }
                        listRecursivelySuccessMutable.value = false
                    }

                    override fun onSuccess(result: List<FileInfo?>?) {
                        // Null entries add 0 to the size but still count. For example, [10 bytes,
                        // null, 5 bytes] gives size 15 and count 3.
                        recursiveTotalFileSizeMutable.value = result?.sumOf { it?.size ?: 0L } ?: 0L
                        recursiveTotalFileCountMutable.value = result?.size?.toLong() ?: 0L
                        // Stays null until the first result. It is not reset between calls, so a
                        // later call shows the previous outcome until it finishes.
                        listRecursivelySuccessMutable.value = true
                    }

                }
            )
        }
    }

    // region Private

    private fun filesOfType(type: FileInfo.Type) =
        filteredFileList.value
            .filter { it.fileInfo.type == type }

    /**
     * Asks the download manager for its files and refreshes the file list afterwards.
     */
    private fun updateDownloadsInProgress() {
        downloadFileManager.getFiles(object : FileManager.Callback<List<DownloadFileInfo>> {
            override fun onSuccess(result: List<DownloadFileInfo>?) {
                fileManagerRepository.updateFileList()
            }

            // On failure the file list is not refreshed.
            override fun onFailure() = Unit
        })
    }

    companion object {
        private const val KEY_ORDER_BY = "Key.Vault.Order.By"
        private const val KEY_SORT_BY = "Key.Vault.Sort.By"
        private const val KEY_VIEW_AS = "Key.Vault.View.As"
    }

}
