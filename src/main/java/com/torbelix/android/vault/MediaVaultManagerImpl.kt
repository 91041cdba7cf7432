/*
 * Works as the full vault manager. On construction it flags the vault as available and, once
 * repositories are ready, creates root folders and removes old share files off the main thread. A
 * download resolves a destination folder, drops names containing '..' segments, builds an absolute
 * path, and hands the transfer to MetaFsService with a callback that holds this manager.
 */
package com.torbelix.android.vault

import android.content.Context
import android.os.Environment
import com.torbelix.android.vault.ImplDownloadCallback
import com.torbelix.android.metafs.MetaFsService
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.filemanager.FileManager
import com.torbelix.android.vault.filemanager.VaultFileManager
import com.torbelix.android.vault.ui.compose.appbar.FileOperationFeedback
import com.torbelix.android.vault.utils.PathUtil
import com.torbelix.android.vault.utils.ShareUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.launch

class MediaVaultManagerImpl @Inject constructor(
    @ApplicationContext context: Context,
    private val metaFsManager: MetaFsManager
) : MediaVaultManager {

    override val available = true
    override val paidFeature = false

    init {
        { "initializing media vault" }.info
        metaFsManager.mediaVaultAvailable = true
        // This work is deferred until MetaFsManager reports its repositories ready. It runs in a
        // fresh IO scope, so the init block does not wait for it.
        metaFsManager.onReposReady {
            CoroutineScope(Dispatchers.IO).launch {
                VaultFileManager.assureRootFolders(context)
                ShareUtil.cleanupOld(context)
            }
        }
    }

    override fun cleanup(context: Context) {
        return ShareUtil.cleanup(context)
    }

    /**
     * Starts as null. mapLatest turns a null value into a null resource id, and otherwise emits
     * the feedback's message.
     */
    private val feedbackState = MutableStateFlow<FileOperationFeedback?>(null)
    @ExperimentalCoroutinesApi
    override val downloadFeedbackResId: Flow<Int?> = feedbackState.mapLatest { it?.message }

    override fun download(
        context: Context,
        url: String,
        fileName: String,
        destPath: String?,
        zoneId: Long,
        cookie: String?,
        originUrl: String?
    ) {
        // An explicit destPath always takes precedence. Otherwise the folder follows the
        // high-level type derived from fileName.
        val basePath = destPath ?: PathUtil.getDownloadPathByType(FileInfo.getHighLevelFileType(FileInfo.getFileType(fileName)))
        val isLocal = FileManager.FileSystem.getFor(basePath) == FileManager.FileSystem.LOCAL
        // A name with a ".." segment could land outside the destination folder; like
        // MediaVault.download, such a download is dropped.
        if (fileName.split("/").any { it == ".." }) return
        // The base path has its root trimmed and the file name appended. For local storage the
        // result is re-rooted under external storage. For example, a non-local "Movies/a.mp4"
        // gains a leading separator and becomes "/Movies/a.mp4".
        val absoluteDestPath = File(PathUtil.trimPathRoot(basePath), fileName)
            .let { if (isLocal) File(Environment.getExternalStorageDirectory(), it.path).path else it.path }.let {
                if (!it.startsWith(File.separator)) "${File.separator}$it" else it
            }
        MetaFsService.with(context, metaFsManager.vaultHelper).download(
            url, absoluteDestPath, isLocal, zoneId, cookie, originUrl,
            ImplDownloadCallback(this)
        )
    }
}
