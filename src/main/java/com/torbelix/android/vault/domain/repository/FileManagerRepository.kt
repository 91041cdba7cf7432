/*
 * Keeps the vault browser's shared state as state flows: current path, file system, file manager,
 * listing and one-shot operation feedback. It routes file operations to the vault or local file
 * manager. setPath is the hub: it clears the list, derives the root, file system and manager from
 * the path, then calls updateFileList. That call shows recents at the vault root or in recents
 * mode and otherwise lists the folder. Operations that return a MetaFS operation id are followed
 * with PendingFileOperation, and most end by writing feedback and refreshing the list.
 */
package com.torbelix.android.vault.domain.repository

import android.content.Context
import com.torbelix.android.analytics.AnalyticsManager
import com.torbelix.android.analytics.IT
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.metafs.util.MetaFsMultiProgress
import com.torbelix.android.metafs.util.retrieveMetaFsRepository
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.TentaUtils
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.filemanager.FileManager.FileSystem
import com.torbelix.android.vault.filemanager.FileManager.FileSystem.VAULT
import com.torbelix.android.vault.filemanager.LocalFileManager
import com.torbelix.android.vault.filemanager.VaultFileManager
import com.torbelix.android.vault.ui.compose.appbar.FileOperationFeedback
import com.torbelix.android.vault.utils.PathUtil
import com.torbelix.fs.MetaFileSystem
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.EnumMap
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * A singleton, so every observer sees the same path and list flows. Every mutable flow is private
 * and exposed only as a read-only StateFlow, so all writes go through the methods below.
 */
@Singleton
class FileManagerRepository @Inject constructor(
    @ApplicationContext val context: Context,
    private val vaultFileManager: VaultFileManager,
    private val localFileManager: LocalFileManager,
    private val analyticsManager: AnalyticsManager,
    private val avScanRepository: AvScanRepository,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) {

    companion object {
        /**
         * The default location: the initial path and the one resetPath returns to.
         */
        val vaultRootPath: String = FileSystem.VAULT.rootPath
    }

    private val mutableFileSystem = MutableStateFlow(FileSystem.VAULT)
    val fileSystem: StateFlow<FileSystem> = mutableFileSystem
    private val mutableFileManager = MutableStateFlow<FileManager>(vaultFileManager)
    val fileManager: StateFlow<FileManager> = mutableFileManager
    /**
     * Starts at the vault root, but init still calls setPath so that the root flag, file system,
     * manager and list are derived the same way as on any later change.
     */
    private val mutablePath = MutableStateFlow(vaultRootPath)
    val path: StateFlow<String> = mutablePath
    private val mutableInRoot = MutableStateFlow(true)
    val inRoot: StateFlow<Boolean> = mutableInRoot
    private val mutableInRecents = MutableStateFlow(false)
    val inRecents: StateFlow<Boolean> = mutableInRecents
    /**
     * Null means nothing is pending; clearFileOperationFeedback puts it back to null.
     */
    private val mutableFileOperationFeedback = MutableStateFlow<FileOperationFeedback?>(null)
    val fileOperationFeedback: StateFlow<FileOperationFeedback?> = mutableFileOperationFeedback
    private val mutableFileList = MutableStateFlow<List<FileInfo>>(listOf())
    val fileList: StateFlow<List<FileInfo>> = mutableFileList
    /**
     * Holds one saved download path per high-level type. It stays empty until updateDownloadPaths
     * fills it, so deleteFiles finds nothing to reset before then.
     */
    private val downloadPaths = EnumMap<FileInfo.HighLevelType, String>(
        FileInfo.HighLevelType::class.java
    )

    /**
     * Kotlin runs initializers in textual order, so this block runs after every flow above exists.
     * Moving it above those declarations would make setPath write to fields that are not yet
     * initialized.
     */
    init {
        resetPath()
    }

    fun clearFileOperationFeedback() {
        mutableFileOperationFeedback.value = null
    }

    /**
     * Trims recents through the current manager, then fetches them again and replaces the list
     * with their top files, or an empty list on null. Unlike updateFileList, it does not check
     * whether the path changed meanwhile.
     */
    fun clearRecent(limit: Int) {
        mutableFileManager.value.clearRecent(limit)
        Logger.VAULT.d { "fetching recents" }
        mutableFileManager.value.listRecent(
            0,
            object : FileManager.Callback<FileManager.RecentFiles> {
                override fun onSuccess(result: FileManager.RecentFiles?) {
                    mutableFileList.value = result?.topFiles ?: listOf()
                }

                override fun onFailure() {
                    Logger.VAULT.w { "failed to fetch recents" }
                }
            })
    }

    /**
     * Passes true as move's third argument, where moveFiles passes false, together with
     * MetaFileSystem.OWP_SKIP. The success message counts the requested files, not anything taken
     * from the result.
     */
    fun copyFiles(fileInfoList: List<FileInfo>, newPath: String) {
        vaultFileManager.move(
            fileInfoList,
            newPath,
            true,
            MetaFileSystem.OWP_SKIP,
            object : FileManager.Callback<Long> {
                override fun onSuccess(result: Long?) {
                    mutableFileOperationFeedback.value =
                        FileOperationFeedback.COPY_FILE_SUCCESS.withArgs(fileInfoList.size)
                    updateFileList()
                }

                override fun onFailure() {
                    Logger.VAULT.e { "failed copying files to $newPath" }
                }
            }
        )
    }

    fun createFolder(folderName: String) {
        // The shown path is converted to physical form for the vault manager. A null result on
        // success leaves the list untouched and shows no feedback.
        val physicalPath = PathUtil.getPhysicalPath(path.value)
        vaultFileManager.createFolder(
            physicalPath,
            folderName,
            object : FileManager.Callback<FileInfo> {
                override fun onSuccess(result: FileInfo?) {
                    if (result != null) {
                        updateFileList()
                    }
                }

                override fun onFailure() {
                    mutableFileOperationFeedback.value =
                        FileOperationFeedback.FOLDER_CREATION_FAIL.withArgs(folderName)
                }
            }
        )
    }

    /**
     * Decrypts from the vault root. The caller's callback gets the result arguments only when the
     * manager returns an operation id and that operation finishes; a null id triggers nothing.
     */
    fun decrypt(
        fileInfoList: List<FileInfo>,
        newPath: String,
        callback: ((List<MetaFsFileArgs>) -> Unit)? = null
    ) {
        vaultFileManager.decrypt(
            FileSystem.VAULT.rootPath,
            fileInfoList,
            newPath,
            object : FileManager.Callback<Long> {
                override fun onSuccess(result: Long?) {
                    if (result != null) {
                        // Built only for its side effect: the object's job is launched at
                        // construction in its own scope, so the instance need not be kept.
                        PendingFileOperation(
                            operationId = result,
                            onDone = { callback?.invoke(it) }
                        )
                    }
                }

                override fun onFailure() {
                    Logger.VAULT.e { "failed decrypting files to $newPath" }
                }
            }
        )
    }

    /**
     * Unlike decrypt, the source path comes from the caller and the target is converted to a
     * physical path. The feedback still shows newPath as given.
     */
    fun decryptFilesTo(fileInfoList: List<FileInfo>, sourcePath: String, newPath: String) {
        val physicalPath = PathUtil.getPhysicalPath(newPath)
        vaultFileManager.decrypt(
            sourcePath,
            fileInfoList,
            physicalPath,
            object : FileManager.Callback<Long> {
                override fun onSuccess(result: Long?) {
                    if (result != null) {
                        PendingFileOperation(
                            operationId = result,
                            onDone = {
                                val size = it.filterNotNull().sumOf { f -> f.size }
                                mutableFileOperationFeedback.value =
                                    FileOperationFeedback.DECRYPT_SUCCESS.withArgs(
                                        TentaUtils.formatFileSize(size),
                                        newPath
                                    )
                                updateFileList(localFileManager)
                            }
                        )
                    }
                }

                override fun onFailure() {
                    Logger.VAULT.e { "failed decrypting files to $newPath" }
                }
            })
    }

    /**
     * Before deleting, every download path that names a deleted item is set back to its type's
     * default folder: the type's name resource, rooted in VAULT.
     */
    fun deleteFiles(fileInfoList: List<FileInfo>, callback: (() -> Unit)? = null) {
        Logger.VAULT.i { "deleting ${fileInfoList.size} files" }
        fileInfoList.forEach { fileInfo ->
            val type = downloadPaths.entries.filter {
                it.value == PathUtil.getRootedPath(VAULT, fileInfo.path)
            }
            type.forEach { t ->
                val path = context.getString(t.key.nameResource)
                // Each reset launches a coroutine that saves and then reloads the map. These jobs
                // are not awaited, so the delete below can start before they finish.
                setNewHighLevelTypePath(t.key, PathUtil.getRootedPath(VAULT, path))
            }
        }
        // Deletes through the current file manager, which is the local one when the path is in
        // LOCAL.
        mutableFileManager.value.delete(
            fileInfoList,
            object : FileManager.Callback<List<FileInfo>> {
                override fun onSuccess(result: List<FileInfo>?) {
                    // Success carries the items that could not be deleted. A non-empty list
                    // reports their count as a failure, while null or empty means all went. The
                    // callback runs in both cases but not from onFailure, and success feedback
                    // comes only from emitDeleteSuccessfulFeedback.
                    if (result != null && result.isNotEmpty()) {
                        Logger.VAULT.d { "delete failed" }
                        mutableFileOperationFeedback.value =
                            FileOperationFeedback.DELETE_FILE_FAIL.withArgs(result.size)
                    } else {
                        Logger.VAULT.d { "delete successful" }
                    }
                    callback?.invoke()
                }

                override fun onFailure() {
                    Logger.VAULT.d { "delete failed hard" }
                    mutableFileOperationFeedback.value =
                        FileOperationFeedback.DELETE_FILE_FAIL.withArgs(fileInfoList.size)
                }
            })
    }

    fun emitDeleteSuccessfulFeedback(fileListSize: Int) {
        mutableFileOperationFeedback.value =
            FileOperationFeedback.DELETE_FILE_SUCCESS.withArgs(fileListSize)
    }

    fun encryptFiles(fileInfoList: List<FileInfo>, newPath: String? = null) {
        // Each target is re-rooted with a leading slash: if trimPathRoot returns "a/b", the target
        // is "/a/b". A null newPath stays null.
        val targetPath = newPath?.let { "/${PathUtil.trimPathRoot(it)}" }
        // Reads from the local manager. When the operation finishes, the result sizes are summed
        // and the list is refreshed through the vault manager.
        localFileManager.encrypt(fileInfoList, targetPath, object : FileManager.Callback<Long> {
            override fun onSuccess(result: Long?) {
                if (result != null) {
                    PendingFileOperation(
                        operationId = result,
                        onDone = {
                            val size =  it.filterNotNull().sumOf { f -> f.size }
                            mutableFileOperationFeedback.value =
                                FileOperationFeedback.ENCRYPT_SUCCESS.withArgs(TentaUtils.formatFileSize(size))
                            updateFileList(vaultFileManager)
                        }
                    )
                }
            }

            override fun onFailure() {
                Logger.VAULT.e { "failed encrypting files to $newPath" }
            }
        })
    }

    /**
     * Lists the vault root, then expands that result recursively. onDone runs only if both steps
     * succeed; a failure in either is only logged, so the caller is never called back.
     */
    fun listAllVaultFiles(onDone: (List<FileInfo>) -> Unit) {
        val path = PathUtil.getPhysicalPath(VAULT.rootPath)
        vaultFileManager.list(path, object : FileManager.Callback<List<FileInfo>> {
            override fun onSuccess(result: List<FileInfo>?) {
                if (result != null) {
                    vaultFileManager.listRecursively(
                        result,
                        object : FileManager.Callback<List<FileInfo>> {
                            override fun onSuccess(result: List<FileInfo>?) {
                                result?.let { onDone(it) }
                            }

                            override fun onFailure() {
                                Logger.VAULT.e { "Files not found!" }
                            }
                        }
                    )
                }
            }

            override fun onFailure() {
                Logger.VAULT.e { "Path not found!" }
            }
        })
    }

    /**
     * Same call as copyFiles except for false as the third argument, and the feedback counts moved
     * files.
     */
    fun moveFiles(fileInfoList: List<FileInfo>, newPath: String) {
        vaultFileManager.move(
            fileInfoList,
            newPath,
            false,
            MetaFileSystem.OWP_SKIP,
            object : FileManager.Callback<Long> {
                override fun onSuccess(result: Long?) {
                    mutableFileOperationFeedback.value =
                        FileOperationFeedback.MOVE_FILE_SUCCESS.withArgs(fileInfoList.size)
                    updateFileList()
                }

                override fun onFailure() {
                    Logger.VAULT.e { "failed moving files to $newPath" }
                }
            }
        )
    }

    fun renameFile(fileInfo: FileInfo, newName: String) {
        // Recorded before the rename runs, so attempts are counted whether or not they succeed.
        analyticsManager.record(IT.VAULT_RENAME)
        vaultFileManager.rename(fileInfo, newName, object : FileManager.Callback<FileInfo> {
            override fun onSuccess(result: FileInfo?) {
                if (result != null) {
                    updateFileList()
                }
            }

            override fun onFailure() {
                mutableFileOperationFeedback.value =
                    FileOperationFeedback.RENAME_FILE_FAIL.withArgs(fileInfo.name, newName)
            }
        })
    }

    fun resetPath() {
        setPath(vaultRootPath)
    }

    /**
     * The default newPath is read when the method is called, so it is the current path at that
     * moment. A null type skips saving but still reloads the map. Each call makes a new scope on
     * ioDispatcher and returns its Job for callers that need to wait.
     */
    fun setNewHighLevelTypePath(type: FileInfo.HighLevelType?, newPath: String = path.value): Job = CoroutineScope(ioDispatcher)
        .launch {
            type?.let { PathUtil.saveDownloadPathByType(it, newPath) }
            updateDownloadPaths()
        }

    fun setPath(value: String, inRecents: Boolean = false) {
        // Cleared first so the old folder's files are not shown while the new listing loads.
        mutableFileList.value = mutableListOf()
        mutablePath.value = value
        val rootPath = PathUtil.getPathRoot(value)
        // Only a path equal to its own root counts as being in the root.
        mutableInRoot.value = rootPath == value
        // A root that matches no FileSystem falls back to VAULT.
        mutableFileSystem.value = FileSystem.values().firstOrNull {
            it.rootPath == rootPath
        } ?: VAULT
        Logger.VAULT.d { "changing fileSystem to ${mutableFileSystem.value}" }
        // This when is an expression over the enum, so it must stay exhaustive; a new FileSystem
        // value will not compile until it gets a branch here.
        mutableFileManager.value = when (mutableFileSystem.value) {
            VAULT -> {
                vaultFileManager
            }
            FileSystem.LOCAL -> {
                localFileManager
            }
        }
        mutableInRecents.value = inRecents
        updateFileList()
    }

    /**
     * Rereads every type's saved path from PathUtil and overwrites each entry.
     */
    internal fun updateDownloadPaths() {
        FileInfo.HighLevelType.values().forEach {
            downloadPaths[it] = PathUtil.getDownloadPathByType(it)
        }
    }

    /**
     * The default manager is read at call time. Listing the current path with another manager, as
     * the encrypt and decrypt handlers do, leaves the manager flow unchanged.
     */
    fun updateFileList(fileManager: FileManager = mutableFileManager.value) {
        // A listing that answers after the path changed is dropped: it must not replace the list of
        // the folder now shown.
        val requested = path.value
        // && binds tighter than ||, so recents are shown at the vault root itself, or whenever
        // inRecents is set in any file system. The recents branch always uses the current manager,
        // even if a different fileManager was passed.
        if (inRoot.value && path.value == VAULT.rootPath || inRecents.value) {
            Logger.VAULT.d { "fetching recents" }
            mutableFileManager.value.listRecent(
                0,
                object : FileManager.Callback<FileManager.RecentFiles> {
                    override fun onSuccess(result: FileManager.RecentFiles?) {
                        if (path.value != requested) return
                        mutableFileList.value = result?.topFiles ?: listOf()
                    }

                    override fun onFailure() {
                        Logger.VAULT.w { "failed to fetch recents" }
                    }
                })
        } else {
            Logger.VAULT.d { "fetching file list for ${path.value}" }
            fileManager.list(
                PathUtil.getPhysicalPath(path.value),
                object : FileManager.Callback<List<FileInfo>> {
                    override fun onSuccess(result: List<FileInfo>?) {
                        Logger.VAULT.d { "success: ${result?.size} files" }
                        if (path.value != requested) return
                        // Vault listings drop files whose names appear among the last scan's
                        // infected, not-deleted names, matching by name only. Local listings keep
                        // every non-null entry.
                        mutableFileList.value = when (mutableFileSystem.value) {
                            VAULT -> {
                                result?.filterNotNull()?.filterNot {
                                    avScanRepository.getAvInfectedFileNotDeletedNames(
                                        avScanRepository.getLastScanResultId()
                                    ).orEmpty().contains(it.name)
                                }.orEmpty().toMutableList()
                            }
                            FileSystem.LOCAL -> {
                                result?.filterNotNull()?.toMutableList() ?: mutableListOf()
                            }
                        }
                    }

                    override fun onFailure() {
                        Logger.VAULT.w { "failed to fetch file list for path ${path.value}" }
                    }
                })
        }
    }

    // Follows a MetaFS operation by id, reporting progress until it finishes.
    class PendingFileOperation(
        val operationId: Long,
        onProgress: ((MetaFsMultiProgress) -> Unit)? = null,
        onDone: ((List<MetaFsFileArgs>) -> Unit)? = null
    ) {
        /**
         * The job below is launched with the default start, so it is already running once the
         * object is built; calling start on an active job has no effect.
         */
        fun start() {
            operationJob.start()
        }

        /**
         * Watches the shared operation state flow, filtered to this id. collectLatest cancels
         * handling of an earlier state as soon as a newer one arrives.
         */
        private val operationJob: Job = CoroutineScope(Dispatchers.IO).launch {
            retrieveMetaFsRepository().operationStateFlow
                .filterNotNull().filter { it.first == operationId }
                .collectLatest {
                    val state = it.second
                    val finished = state?.status?.isFinished
                    // With no state or status, finished is null, and collection stops without
                    // calling onDone. When true, the result goes to onDone before stopping. When
                    // false, progress is forwarded only if it is a MetaFsMultiProgress.
                    when (finished) {
                        null -> {
                            operationJob.cancel()
                        }
                        true -> {
                            @Suppress("UNCHECKED_CAST")
                            onDone?.invoke(state?.result as List<MetaFsFileArgs>)
                            operationJob.cancel()
                        }
                        else -> {
                            (state?.progress as? MetaFsMultiProgress)?.let {
                                onProgress?.invoke(it)
                            }
                        }
                    }
                }
        }
    }
}
