/*
 * Gives the vault plain access to files on the device's own storage. Listing, deletion, recursive
 * collection and encryption each run on a fresh IO-dispatcher coroutine and report to their
 * callback on the main thread. Thumbnail loading checks the cache first and returns a Runnable
 * that cancels the background load. The companion's helpers walk directory trees depth-first and
 * turn each File into a FileInfo. Folder creation, decryption, metadata, move and rename throw
 * UnsupportedOperationException here.
 */
package com.torbelix.android.vault.filemanager

import android.content.Context
import android.graphics.Bitmap
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.util.MediaUtils
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.metafs.util.MetaFsWriteStream
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.utils.ThumbnailCache
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Date
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Binds the shared FileManager machinery to FileSystem.LOCAL, so every path handled below is a
 * java.io.File path.
 */
@Singleton
class LocalFileManager @Inject constructor(
    context: Context,
    metaFsManager: MetaFsManager,
    avScanRepository: AvScanRepository
) : FileManager(FileManager.FileSystem.LOCAL, context, metaFsManager, avScanRepository) {

    /**
     * Each operation that throws here has no local implementation, so callers must not route these
     * requests to this manager.
     */
    override fun createFolder(path: String, name: String, callback: Callback<FileInfo>?) {
        throw UnsupportedOperationException()
    }

    override fun decrypt(sourcePath: String, files: Collection<FileInfo>, destinationPath: String,
                         callback: Callback<Long>?) {
        throw UnsupportedOperationException()
    }

    override fun delete(files: Collection<FileInfo>, callback: Callback<List<FileInfo>>?) {
        CoroutineScope(Dispatchers.IO).launch {
            // The callback receives only the entries whose top-level delete returned false, so an
            // empty list means every requested entry is gone.
            val failedDeletions = files
                .filter { !deleteRecursively(File(it.path)) }
            withContext(Dispatchers.Main) {
                callback?.onSuccess(failedDeletions)
            }
        }
    }

    override fun encrypt(files: Collection<FileInfo>, rootFolder: String?, callback: Callback<Long>?) {
        CoroutineScope(Dispatchers.IO).launch {
            // collect all files, descending into folders
            val allFiles = ArrayList<FileInfo>()
            // Folders are flattened into their regular files, and null entries in the collection
            // are skipped.
            files.filterNotNull().forEach { collectFilesRecursively(File(it.path), allFiles) }
            // prepare list of metafs arguments
            val filteredArgs = allFiles.map { fi -> MetaFsFileArgs(
                fi.path, fi.size, rootFolder ?: VaultFileManager.getRootFolder(fi.highLevelType))
            }
            // start the encryption
            val result = metaFsService.encrypt(ArrayList(filteredArgs), null)
            // switch to UI thread
            withContext(Dispatchers.Main) {
                callback?.onSuccess(result)
            }
        }
    }

    override fun getMetadata(file: FileInfo, key: String, callback: Callback<String>) {
        throw UnsupportedOperationException()
    }

    override fun list(path: String, callback: Callback<List<FileInfo>>) {
        CoroutineScope(Dispatchers.IO).launch {
            // read from file system
            val parent = File(path)
            // listFiles returns null when the path is not a directory or cannot be read, and that
            // case becomes an empty list rather than an error.
            val result = parent.listFiles()
                ?.map { toFileInfo(it) }
                ?: ArrayList()
            Logger.METAFS.v { "listing $path (${parent.path}) -> ${result.count()} files" }
            // switch to UI thread
            withContext(Dispatchers.Main) {
                callback.onSuccess(result)
            }
        }
    }

    override fun listRecursively(files: Collection<FileInfo>, callback: Callback<List<FileInfo>>?) {
        CoroutineScope(Dispatchers.IO).launch {
            // collect all files, descending into folders
            val allFiles = ArrayList<FileInfo>()
            files.forEach { collectFilesRecursively(File(it.path), allFiles) }
            // switch to UI thread
            withContext(Dispatchers.Main) {
                callback?.onSuccess(allFiles)
            }
        }
    }

    override fun loadThumbnail(file: FileInfo, callback: Callback<Bitmap>): Runnable {
        // try to load cached value
        if (loadCachedThumbnail(file, callback)) {
            return NO_OP
        }
        // load thumbnail in background
        val loadThumbnailJob = CoroutineScope(Dispatchers.IO).launch {
            // Held outside the try block so the cancellation handler can still reach a bitmap that
            // was decoded but not yet handed over.
            var thumbnail: Bitmap? = null
            try {
                // try to read thumbnail from file path
                thumbnail = MediaUtils.getOrCreateThumbnail(context, file.path, true)
                // switch to UI thread
                withContext(Dispatchers.Main) {
                    // A missing thumbnail is cached as the shared noThumbnail marker, so later
                    // requests for this file can stop at the cache check.
                    if (thumbnail != null) {
                        // cache thumbnail
                        cacheThumbnail(file, thumbnail!!)
                        // return successful result
                        callback.onSuccess(thumbnail!!)
                        // the delivered bitmap is now in use and must not be recycled
                        thumbnail = null
                    } else {
                        // cache no-thumbnail marker
                        cacheThumbnail(file, ThumbnailCache.getInstance().noThumbnail)
                        // return failure
                        callback.onFailure()
                    }
                }
            }
            catch (e: CancellationException) {
                // release thumbnail if cancelled
                thumbnail?.recycle()
            }
        }
        // return runnable to cancel the thumbnail load
        return Runnable {
            // Cancelling interrupts the job at its next suspension point, such as the switch to
            // the main thread. That raises the CancellationException handled above.
            Logger.METAFS.i { "cancelling thumbnail loading for: ${file.path}" }
            loadThumbnailJob.cancel()
        }
    }

    override fun move(files: Collection<FileInfo>, destinationPath: String, keepOriginal: Boolean,
                      overwritePolicy: Int, callback: Callback<Long>?) {
        throw UnsupportedOperationException()
    }

    override fun read(info: FileInfo?): InputStream? {
        try {
            // A null info throws NullPointerException here instead of returning null. Only a
            // missing or unopenable file gives null.
            return FileInputStream(File(info!!.path))
        }
        catch (e: FileNotFoundException) {
            Logger.METAFS.w { e }
            return null
        }
    }

    override fun rename(file: FileInfo, newName: String, callback: Callback<FileInfo>?) {
        throw UnsupportedOperationException()
    }

    override fun write(info: FileInfo, overwrite: Boolean, callback: MetaFsWriteStream.Listener?): OutputStream? {
        try {
            // Opening the stream truncates an existing file to zero length. A directory path, a
            // missing parent folder or a denied permission gives null.
            return FileOutputStream(File(info.path))
        }
        catch (e: FileNotFoundException) {
            Logger.METAFS.w { e }
            return null
        }
    }

    companion object {

        /**
         * Creates the FileInfo instance corresponding to the `file`.
         */
        fun toFileInfo(file: File): FileInfo {
            // Any File that is not a directory counts as a generic file, including a path that
            // does not exist. For that path, length() is 0 and lastModified() is 0, so the date is
            // the epoch.
            val fileType: FileInfo.Type = if (file.isDirectory) FileInfo.Type.STANDARD_FOLDER else FileInfo.Type.GENERIC_FILE
            return FileInfo(file.path, fileType, file.name, file.length(), Date(file.lastModified()))
        }

        /**
         * Deletes a file, or a directory together with its contents.
         */
        private fun deleteRecursively(file: File): Boolean {
            // Children are removed first because File.delete fails on a non-empty directory. A
            // child that cannot be removed makes its parent's delete return false too.
            if (file.isDirectory) {
                Logger.METAFS.v { "deleting contents of ${file.path}" }
                // recursion to find the leaves
                val children = file.listFiles()
                children?.forEach { deleteRecursively(it) }
            }
            // Only this entry's own delete decides the result, and the children's return values
            // are not checked separately.
            val result = file.delete()
            Logger.METAFS.v { "deleted $file: $result" }
            return result
        }

        /**
         * Collects the regular files under `file` into `allFiles`.
         */
        private fun collectFilesRecursively(file: File, allFiles: ArrayList<FileInfo>) {
            // Folders themselves are never added, so an empty folder contributes nothing. A folder
            // holding a.txt and sub/b.txt yields two entries.
            if (file.isDirectory) {
                Logger.METAFS.v { "descending into ${file.path}" }
                // recursion to find the leaves
                val children = file.listFiles()
                children?.forEach { collectFilesRecursively(it, allFiles) }
            }
            else {
                allFiles.add(toFileInfo(file))
            }
        }
    }
}
