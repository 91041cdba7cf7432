/*
 * Exposes the encrypted vault through the FileManager interface by turning each operation into
 * asynchronous MetaFsService calls and converting listed AVaultItems into FileInfo. Most results
 * come back through callbacks posted to the main looper, and thumbnail cache entries and
 * recent-file logs are updated after successful deletes and renames. The companion object keeps
 * the per-type root folder maps, and assureRootFolders must run before getRootFolder or any
 * listing, since both dereference those maps with !!. Decrypt, move and listRecursively all go
 * through listFilesRecursively, which flattens folder trees and tags each file with the top-level
 * item it came from.
 */
package com.torbelix.android.vault.filemanager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.torbelix.android.data.repository.AvScanRepository
import com.torbelix.android.metafs.MetaFsService
import com.torbelix.android.metafs.callback.MetaFsCallback
import com.torbelix.android.metafs.callback.MetaFsListCallback
import com.torbelix.android.metafs.callback.MetaFsReadCallback
import com.torbelix.android.metafs.callback.MetaFsResultCallback
import com.torbelix.android.metafs.data.AMetaFsHelper
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.util.MetaFsReadStream
import com.torbelix.android.metafs.util.MetaFsWriteStream
import com.torbelix.android.metafs.util.retrieveMetaFsManager
import com.torbelix.android.repo.props.Globals
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.fileinfo.FileInfo.HighLevelType
import com.torbelix.android.vault.fileinfo.FileInfo.Type
import com.torbelix.android.vault.utils.ThumbnailCache
import com.torbelix.fs.ACancellable
import com.torbelix.fs.data.AVaultItem
import com.torbelix.fs.data.VaultFile
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Collections
import java.util.Date
import java.util.EnumMap
import java.util.concurrent.atomic.AtomicInteger
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Singleton
class VaultFileManager @Inject constructor(context: Context, avScanRepository: AvScanRepository, val metaFsManager: MetaFsManager) : FileManager(FileManager.FileSystem.VAULT, context, metaFsManager, avScanRepository) {

    /**
     * This state is process-wide. The maps are filled from props at startup and later from
     * folder-creation callbacks.
     */
    companion object {
        /**
         * These are type-to-path and path-to-type views of the same root folders. Both are null
         * until assureRootFolders first runs, and each run replaces them with fresh synchronized
         * maps.
         */
        var ROOT_FOLDERS_BY_TYPE: MutableMap<HighLevelType, String>? = null
        var ROOT_FOLDERS_BY_PATH: MutableMap<String, HighLevelType>? = null

        /**
         * Stores the corresponding vault root folders for the provided [HighLevelType]s, if they
         * exist (have already been created). This method will also ensure that the root folders
         * for the provided types will get created.
         *
         * @param context the context to use
         */
        fun assureRootFolders(context: Context) {
            val types = HighLevelType.values()

            // initialize root folders map
            ROOT_FOLDERS_BY_PATH      = Collections.synchronizedMap(HashMap())
            ROOT_FOLDERS_BY_TYPE      = Collections.synchronizedMap(EnumMap(HighLevelType::class.java))

            // Keys are built from each enum name, so index i ties types[i], folderKeys[i] and its
            // props value together. missing records these indices for the creation pass below.
            val folderKeys = Array(types.size) { i -> "vault.rootfolder.${types[i].name}" }
            val values     = Globals.getMap(*folderKeys)

            val missing = HashSet<Int>()
            for (i in types.indices) {
                val t = types[i]
                // values may be null, in which case every type lands in missing.
                val p = values?.get(folderKeys[i])
                if (p != null) {
                    Logger.METAFS.d { "root folder $t -> $p exists" }
                    ROOT_FOLDERS_BY_TYPE?.put(t, p)
                    ROOT_FOLDERS_BY_PATH?.put(p, t)
                } else {
                    missing.add(i)
                }
            }

            if (missing.isEmpty()) {
                // all the root folders exist
                // we're done then...
                return
            } // else: some of the root folders are missing

            // we wait for MetaFs to be ready for the following
            retrieveMetaFsManager().onMetaFsReady {
                try {
                    // The lock makes each type/path pair go into both maps together from the
                    // creation callbacks. It is local, so it only orders callbacks started by this
                    // one call.
                    val lock = Any()

                    val appContext = context.applicationContext
                    // If open returns null, nothing is created and the missing types stay unmapped
                    // until a later call.
                    retrieveMetaFsManager(appContext).vaultHelper.open(context)?.apply {
                        for (index in missing) {
                            val type = types[index]
                            val key  = folderKeys[index]
                            val name = context.getString(type.nameResource)
                            // The folder path is "/" plus the string from the type's nameResource.
                            // It is saved to props, so later runs reuse the saved path even if
                            // that string changes. A folder that already stands there (the Java
                            // VaultFileManager makes the same ones at start) is taken as it is.
                            val path = "/$name"
                            createFolder(name, null, true, object: ACancellable() {
                                override fun onDone(errorCode: Int) {
                                    val success = (errorCode == 0)
                                    Logger.METAFS.d { "root folder $type -> $path created: $success" }

                                    // The props write runs on an IO coroutine, but the in-memory
                                    // maps are filled at once, so getRootFolder can return the
                                    // path before the props write has finished.
                                    if (success) {
                                        // if success, we also store the new root folder path in props
                                        CoroutineScope(Dispatchers.IO).launch {
                                            Globals.set(key, path)
                                        }
                                        // also store it in memory
                                        synchronized (lock) {
                                            ROOT_FOLDERS_BY_TYPE?.put(type, path)
                                            ROOT_FOLDERS_BY_PATH?.put(path, type)
                                        }
                                    }
                                }
                            })
                        }
                    }
                } catch (e: Exception) {
                    // Any exception while opening or creating is logged and swallowed, which
                    // leaves the remaining types without a root folder for this run.
                    Logger.METAFS.x { "Failed to create root folders" }
                }
            }
        }

        /**
         * Gets the vault root folder for the provided [HighLevelType], or null if such a folder is
         * not available or has not been created yet. If the actual folder does not exist, one must
         * make sure it gets created, since this method will return null. During the application
         * startup, location where the [assureRootFolders] method is put must do that.
         *
         * @param type the type that must have a root folder associated
         * @return the root folder, or null if it does not exist or is not associated yet
         */
        fun getRootFolder(type: HighLevelType): String? {
            // This throws if assureRootFolders has not run yet. A type whose folder was never
            // stored or created gives null.
            val path = ROOT_FOLDERS_BY_TYPE!![type]
            if (path == null) {
                Logger.METAFS.d { "no root folder found for type: $type" }
            }
            return path
        }
    }

    init {
        // Each time this singleton is built, recent entries are trimmed through clearRecent(100)
        // once MetaFs reports ready.
        metaFsManager.onMetaFsReady { clearRecent(100) }
    }

    /**
     * Files keep their size and become generic files. Folders get size 0 and take a root-folder
     * type only when their exact path is registered in ROOT_FOLDERS_BY_PATH. Any other item type
     * gives null, which callers skip. The modification time is taken from the item's access time.
     */
    private fun createFileInfo(item: AVaultItem): FileInfo? {
        val size: Long
        val type: Type

        when (item.type) {
            AVaultItem.TYPE_FILE -> {
                item as VaultFile
                size = item.size
                type = Type.GENERIC_FILE
            }
            AVaultItem.TYPE_FOLDER -> {
                size = 0
                val hlt = ROOT_FOLDERS_BY_PATH!![item.path]
                type = if (hlt != null) FileInfo.getFolderTypeForHighLevelType(hlt) else Type.STANDARD_FOLDER
            }
            else -> {
                Logger.METAFS.w { "ignoring unknown item: $item" }
                return null
            }
        }

        val modTime = AMetaFsHelper.timestampToDate(item.accessTime)
        return FileInfo(item.path, type, item.name, size, modTime)
    }

    override fun decrypt(sourcePath: String, files: Collection<FileInfo>, destinationPath: String, callback: Callback<Long>?) {
        // DecryptSelectionCallback receives the flattened file list, each file carrying its top-level item in
        // associatedFile.
        listFilesRecursively(files, DecryptSelectionCallback(this, sourcePath, destinationPath, callback))
    }

    override fun encrypt(files: Collection<FileInfo>, destinationPath: String?, callback: Callback<Long>?) {
        // encrypting into the vault is not supported here
        throw UnsupportedOperationException()
    }

    /**
     * Flattens a selection into plain files. Files are kept as they are; each folder is listed and
     * its entries are passed to a nested call. total counts folders still pending, and the result
     * is reported once, by whichever folder completes last.
     */
    fun listFilesRecursively(files: Collection<FileInfo>, callback: Callback<List<FileInfo>>?) {
        val total = AtomicInteger(0)
        val list  = Collections.synchronizedList(ArrayList<FileInfo>())

        for (info in files) {
            // Top-level items point to themselves. Nested entries already carry their ancestor
            // from onNewEntry, so every result keeps the item the caller originally selected.
            if (info.associatedFile == null) info.associatedFile = info
            if (info.isFolder) {
                total.getAndIncrement()
            } else {
                list.add(info)
            }
        }

        // no folders means we have all files on hand
        if (total.get() == 0 && callback != null) {
            callback.onSuccess(list)
        }

        // reports the collected files once every folder has been processed
        val task = Runnable {
            // Example: with folders A and B, total starts at 2. A finishing brings it to 1, B
            // finishing brings it to 0, and only then is the merged list reported.
            if (total.decrementAndGet() == 0) {
                callback?.onSuccess(list)
            }
        }

        for (info in files) {
            if (!info.isFolder) continue // we ignore files
            // entries is filled only by this folder's listing. It is then handed to a nested call,
            // whose flattened files are appended to the shared list.
            val entries = ArrayList<FileInfo>()

            metaFsService.list(info.path, object: MetaFsListCallback {
                override fun onNewEntry(vaultItem: AVaultItem) {
                    val newInfo = createFileInfo(vaultItem)
                    if (newInfo != null) {
                        newInfo.associatedFile = info.associatedFile
                        entries.add(newInfo)
                    }
                }

                override fun onDone(errorCode: Int) {
                    if (errorCode == 0) {
                        listFilesRecursively(entries, object : Callback<List<FileInfo>> {
                            override fun onSuccess(result: List<FileInfo>?) {
                                list.addAll(result!!)
                                task.run()
                            }

                            override fun onFailure() {
                                callback?.onFailure()
                            }
                        })
                    } else task.run()
                }
            })
        }
    }

    /**
     * Each item is deleted independently. The callback's onSuccess receives the items whose delete
     * failed, which is an empty list when all succeeded.
     */
    override fun delete(files: Collection<FileInfo>, callback: Callback<List<FileInfo>>?) {
        // total counts outstanding deletes. Every completion, success or failure, decrements it,
        // and the one reaching 0 posts the result to the main thread.
        val total  = AtomicInteger(files.size)
        val failed = Collections.synchronizedList(ArrayList<FileInfo>())

        for (i in files) {
            val mfc = object : MetaFsCallback {
                override fun onDone(errorCode: Int) {
                    // remove thumbnail from cache if it exists
                    if (errorCode == 0) {
                        // on success delete thumbnails
                        if (i.isFolder) {
                            // A folder drops its cached thumbnails and its logs through
                            // removeLogsLike on its path. A file drops only its own thumbnail,
                            // when it has one, and its exact-path logs.
                            ThumbnailCache.getInstance().deleteFolder(fileSystem, i)
                        } else if (i.hasThumbnail()) {
                            ThumbnailCache.getInstance().deleteFile(fileSystem, i)
                        }

                        // remove all logs correlated with this file
                        if (i.isFolder) {
                            // folder case
                            metaFsManager.removeLogsLike(false, i.path)
                        } else {
                            // file case
                            metaFsManager.removeLogs(false, i.path)
                        }
                        Logger.METAFS.i { "removed [x >= 0] recent file entries" }
                    } else {
                        failed.add(i)
                    }

                    // when the total reaches 0 we trigger the callback
                    if (total.decrementAndGet() == 0) {
                        Handler(Looper.getMainLooper()).post {
                            callback?.onSuccess(failed)
                        }
                    }
                }
            }
            // Files and folders use separate service calls but share the same completion callback.
            if (i.isFolder) metaFsService.deleteFolder(i.path, mfc)
            else metaFsService.deleteFile(i.path, mfc)
        }
    }

    /**
     * Path and name are joined with File, so /Photos and Trip give /Photos/Trip. Without a
     * callback the service gets a null callback. Otherwise the result is posted to the main thread
     * as a standard folder with size 0 and the current time.
     */
    override fun createFolder(path: String, name: String, callback: Callback<FileInfo>?) {
        val newPath = File(path, name).path
        val wrap: ((Int) -> Unit)? = if (callback == null) {
            null
        } else ({ errorCode: Int ->
            Handler(Looper.getMainLooper()).post {
                if (errorCode == 0) {
                    callback.onSuccess(FileInfo(newPath, Type.STANDARD_FOLDER, name, 0, Date()))
                } else {
                    callback.onFailure()
                }
            }
        })

        metaFsService.createFolder(newPath, wrap?.let { MetaFsCallback(it) })
    }

    override fun getMetadata(file: FileInfo, key: String, callback: Callback<String>) {
        // The result is forwarded directly, without posting to the main looper as most other
        // operations here do.
        metaFsService.getFileMetadata(file.path, key, object : MetaFsResultCallback<String?>() {
            override fun onDone(errorCode: Int, result: String?) {
                if (errorCode == 0) {
                    callback.onSuccess(result)
                } else {
                    callback.onFailure()
                }
            }
        })
    }

    override fun list(path: String, callback: Callback<List<FileInfo>>) {
        // Entries collect as they arrive. onDone always reports success, even with a non-zero
        // error code, and passes whatever entries were received.
        val list = ArrayList<FileInfo>()

        metaFsService.list(path, object: MetaFsListCallback {
            override fun onNewEntry(vaultItem: AVaultItem) {
                val file = createFileInfo(vaultItem)
                if (file != null) {
                    list.add(file)
                }
            }

            override fun onDone(errorCode: Int) {
                Logger.METAFS.d { "listing $path -> ${list.size} files" }
                Handler(Looper.getMainLooper()).post {
                    callback.onSuccess(list)
                }
            }
        })
    }

    /**
     * Flattening is the same as in listFilesRecursively, but both outcomes are posted to the main
     * thread.
     */
    override fun listRecursively(files: Collection<FileInfo>, callback: Callback<List<FileInfo>>?) {
        listFilesRecursively(files, object: Callback<List<FileInfo>> {
            override fun onSuccess(result: List<FileInfo>?) {
                Handler(Looper.getMainLooper()).post {
                    callback?.onSuccess(result)
                }
            }

            override fun onFailure() {
                Handler(Looper.getMainLooper()).post {
                    callback?.onFailure()
                }
            }
        })
    }

    /**
     * Returns NO_OP when the cache already served the thumbnail. Otherwise it starts an
     * asynchronous read and returns a Runnable that cancels that read by its id.
     */
    override fun loadThumbnail(file: FileInfo, callback: Callback<Bitmap>): Runnable {
        if (loadFromCache(file, callback)) {
            return NO_OP
        }

        val readCallback = object : MetaFsReadCallback {
            var baos: ByteArrayOutputStream? = null

            override fun onStart(length: Int) {
                Logger.METAFS.i { "decoding thumbnail for ${file.path} of $length bytes" }
                // The buffer is sized from the announced length. onData appends each chunk to it,
                // and onDone decodes the bytes only when the error code is zero.
                baos = ByteArrayOutputStream(length)
            }

            override fun onData(data: ByteArray) {
                try {
                    baos!!.write(data)
                } catch (e: IOException) {
                    Logger.METAFS.et { e }
                }
            }

            override fun onDone(errorCode: Int) {
                // -200 marks a cancelled read
                if (errorCode == -200) return

                // A read error gives a null bitmap that is still delivered through onSuccess, so
                // callers receive null rather than onFailure.
                val bitmap = if (errorCode == 0) {
                    // decode thumbnail
                    val buf = baos!!.toByteArray()
                    // decodeByteArray returns null when the bytes do not form a decodable image,
                    // and that null is passed on in the same way.
                    BitmapFactory.decodeByteArray(buf, 0, baos!!.size())
                } else null

                Logger.METAFS.i {
                    "decoded thumbnail for ${file.path}: $bitmap " +
                    "(error code: ${AMetaFsHelper.getErrorName(errorCode)})" }

                // notify the callback on the main thread
                val mainHandler = Handler(Looper.getMainLooper())
                mainHandler.post {
                    callback.onSuccess(bitmap)
                }
            }
        }

        // Thumbnails are read through the vault thumbs helper, not the main vault helper, so a
        // service bound to it is built on every call.
        val service = MetaFsService.with(appContext, metaFsManager.vaultThumbsHelper)
        val id  = service.readFile(file.path, readCallback)

        return Runnable {
            Logger.METAFS.i { "cancelling thumbnail loading for: ${file.path}" }
            service.cancel(id)
        }
    }

    /**
     * Folders are recorded first because MoveOperationCallback deletes task.folders after a
     * successful move when keepOriginal is false. The flattened file list is then delivered to the
     * task, which serves as the listing callback.
     */
    override fun move(files: Collection<FileInfo>, destinationPath: String, keepOriginal: Boolean, overwritePolicy: Int, callback: Callback<Long>?) {
        val task = MoveTask(this, destinationPath, keepOriginal, overwritePolicy, callback)
        // register all folders for deletion (if needed)
        for (f in files) {
            if (f.isFolder) {
                task.folders.add(f)
            }
        }
        task.manager.listFilesRecursively(files, task)
    }

    /**
     * The vault is opened on each call and wrapped in a MetaFsReadStream for the file's path. A
     * null vault gives null, and an IOException is logged and turned into null. info must not be
     * null despite the nullable parameter.
     */
    override fun read(info: FileInfo?): InputStream? {
        return try {
            val vaultFs = metaFsManager.vaultHelper.open(appContext)
            vaultFs?.let {
                val path = info!!.path
                MetaFsReadStream(it, path)
            }
        } catch (e: IOException) {
            Logger.METAFS.w { e }
            null
        }
    }

    override fun rename(file: FileInfo, newName: String, callback: Callback<FileInfo>?) {
        // Without a callback the service gets none, so RenameRunnable never runs and the thumbnail
        // cache and recent-file logs keep the old path. With a callback, the result is posted to
        // the main thread through a RenameRunnable.
        val wrap: MetaFsCallback? = if (callback == null) {
            null
        } else MetaFsCallback { errorCode ->
            Handler(Looper.getMainLooper()).post(RenameRunnable(errorCode, file, callback, this, newName))
        }

        if (file.isFolder) {
            metaFsService.renameFolder(file.path, newName, wrap)
        } else {
            metaFsService.renameFile(file.path, newName, wrap)
        }
    }

    /**
     * As in read, the vault is opened per call. overwrite and the listener are passed to
     * MetaFsWriteStream together with 0, and any exception is logged and turned into null.
     */
    override fun write(info: FileInfo, overwrite: Boolean, callback: MetaFsWriteStream.Listener?): OutputStream? {
        return try {
            metaFsManager.vaultHelper.open(appContext)?.let {
                MetaFsWriteStream(it, info.path, overwrite, 0, callback)
            }
        } catch (e: Exception) {
            Logger.METAFS.w { e }
            null
        }
    }
}
