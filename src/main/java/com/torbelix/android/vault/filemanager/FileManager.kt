/*
 * Holds the shared bookkeeping of a file manager and leaves the file operations abstract, with
 * results reported through Callback. The base class maps a path root to a FileSystem and reaches
 * the MetaFS service on the vault database. It also reads and trims the recent-files log kept by
 * MetaFsManager, and reads and writes ThumbnailCache entries under its own fileSystem.
 */
package com.torbelix.android.vault.filemanager

import android.content.Context
import android.graphics.Bitmap
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.logic.R
import com.torbelix.android.metafs.IMetaFsService
import com.torbelix.android.metafs.MetaFsService
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.util.MetaFsWriteStream
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.utils.PathUtil
import com.torbelix.android.vault.utils.ThumbnailCache
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Base of the file operations of one file system (newer version of the Java vault.FileManager);
 * the concrete managers are Hilt singletons.
 */
abstract class FileManager(
    val fileSystem: FileSystem,
    val context: Context,
    private val fsManager: MetaFsManager,
    protected val avScanRepository: AvScanRepository
) {

    enum class FileSystem(val rootPath: String, val nameResource: Int) {
        LOCAL("local", R.string.mv_title_root_local),
        VAULT("vault", R.string.mv_title_root_vault);

        companion object {
            /** The file system whose root starts [path]; an unknown root throws. */
            @JvmStatic
            fun getFor(path: String): FileSystem {
                val root = PathUtil.getPathRoot(path)
                // Matches on rootPath only: a root of "local" gives LOCAL and "vault" gives VAULT.
                return values().firstOrNull { it.rootPath == root }
                    ?: throw RuntimeException("Could not determine filesystem for root: $root")
            }
        }
    }

    /**
     * onFailure has an empty default, so a lambda can serve as a Callback, and failures are
     * ignored unless the caller overrides it.
     */
    fun interface Callback<in T> {
        fun onSuccess(result: T?)
        fun onFailure() {}
    }

    /**
     * totalCount counts every logged file, so it can exceed topFiles.size whenever a limit
     * applies.
     */
    class RecentFiles(val topFiles: List<FileInfo>, val totalCount: Int)

    /**
     * metaFsService is built on this application context rather than on the context passed in.
     */
    val appContext: Context = context.applicationContext

    /** The MetaFS service, on the vault db. */
    val metaFsService: IMetaFsService
        get() = MetaFsService.with(appContext, fsManager.vaultHelper)

    abstract fun list(path: String, callback: Callback<List<FileInfo>>)
    abstract fun listRecursively(files: Collection<FileInfo>, callback: Callback<List<FileInfo>>?)
    abstract fun read(info: FileInfo?): InputStream?
    abstract fun write(info: FileInfo, overwrite: Boolean, callback: MetaFsWriteStream.Listener?): OutputStream?
    abstract fun getMetadata(file: FileInfo, key: String, callback: Callback<String>)
    /**
     * Besides reporting through the callback, loadThumbnail returns a Runnable; NO_OP below is
     * available when there is nothing to hand back.
     */
    abstract fun loadThumbnail(file: FileInfo, callback: Callback<Bitmap>): Runnable
    abstract fun createFolder(path: String, name: String, callback: Callback<FileInfo>?)
    abstract fun rename(file: FileInfo, newName: String, callback: Callback<FileInfo>?)
    abstract fun move(files: Collection<FileInfo>, destinationPath: String, keepOriginal: Boolean, overwritePolicy: Int, callback: Callback<Long>?)
    abstract fun delete(files: Collection<FileInfo>, callback: Callback<List<FileInfo>>?)
    abstract fun encrypt(files: Collection<FileInfo>, rootFolder: String?, callback: Callback<Long>?)
    abstract fun decrypt(sourcePath: String, files: Collection<FileInfo>, destinationPath: String, callback: Callback<Long>?)

    /** Reads the recent files in the background; the callback gets them on the main thread. */
    fun listRecent(limit: Int, callback: Callback<RecentFiles>) {
        // The work runs in a fresh scope on the IO dispatcher. The query and delivery happen in
        // the three-argument listRecent, which receives this manager.
        CoroutineScope(Dispatchers.IO).launch { listRecent(this@FileManager, limit, callback) }
    }

    /**
     * The newest [limit] logged files of this file system (all when limit <= 0) with the total
     * count, or null when the query fails.
     */
    fun getRecentFiles(limit: Int, manager: FileManager): RecentFiles? = try {
        // The file system comes from the manager argument, while the logs come from this
        // instance's fsManager. LOCAL is passed as true to countLogs and as 1 in the array given
        // to getLogs, and VAULT as false and 0.
        val local = manager.fileSystem == FileSystem.LOCAL
        val total = fsManager.countLogs(1, IMetaFsOperation.Status.allValues(), local)
        val logs = fsManager.getLogs(1, IMetaFsOperation.Status.allValues(), intArrayOf(if (local) 1 else 0),
            if (limit > 0) limit else total)
        // Each log becomes a GENERIC_FILE FileInfo holding its path, name, size and log time; the
        // actual file type is not looked up.
        RecentFiles(logs.map { FileInfo(it.filePath, FileInfo.Type.GENERIC_FILE, it.fileName, it.fileSize, it.logTime) }, total)
    } catch (e: Exception) {
        // Any exception from the queries or the mapping is logged as a warning on METAFS.
        Logger.METAFS.w(RecentFilesErrorLambda(e))
        null
    }

    fun clearRecent(maxFiles: Int) {
        // The flag tells removeRecents which file system to trim, and maxFiles is passed through
        // unchanged.
        fsManager.removeRecents(fileSystem == FileSystem.LOCAL, maxFiles)
    }

    fun clearInvalidRecent(filePath: String) {
        // Removes the log entries for filePath in this manager's file system only.
        fsManager.removeLogs(fileSystem == FileSystem.LOCAL, filePath)
    }

    /** True when the cache answered: a thumbnail, or onFailure for the "no thumbnail" marker. */
    protected fun loadCachedThumbnail(file: FileInfo, callback: Callback<Bitmap>): Boolean {
        val tc = ThumbnailCache.getInstance()
        // A cache miss returns false, so the caller goes on to produce the thumbnail itself.
        val cached = tc.get(fileSystem, file) ?: return false
        // noThumbnail is compared by identity, so only that exact marker object counts as a known
        // miss.
        if (cached === tc.noThumbnail) callback.onFailure() else callback.onSuccess(cached)
        return true
    }

    /**
     * A second name for loadCachedThumbnail with identical behaviour.
     */
    protected fun loadFromCache(file: FileInfo, callback: Callback<Bitmap>): Boolean = loadCachedThumbnail(file, callback)

    protected fun cacheThumbnail(file: FileInfo, bitmap: Bitmap) {
        // Stores under this manager's fileSystem together with the file, which is how
        // loadCachedThumbnail looks it up.
        ThumbnailCache.getInstance().put(fileSystem, file, bitmap)
    }

    companion object {
        /** Runnable that does nothing. */
        @JvmStatic
        protected val NO_OP = Runnable {}
    }
}
