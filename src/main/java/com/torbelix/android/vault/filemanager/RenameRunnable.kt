/*
 * Completes a vault rename once the result code arrives. On zero, it builds the renamed FileInfo
 * next to the old path, moves the thumbnail cache and recent-file log entries to the new path, and
 * reports the new info. Any other code reports failure.
 */
package com.torbelix.android.vault.filemanager

import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.utils.ThumbnailCache
import java.io.File

internal class RenameRunnable(private val errorCode: Int, private val info: FileInfo, private val callback: FileManager.Callback<FileInfo>, private val manager: VaultFileManager, private val newName: String) : Runnable {
    override fun run() {
        if (errorCode == 0) {
            val parent = File(info.path).parentFile
            val newAbsoluteFile = File(parent, newName)
            // Only the path and name change. For example, /docs/a.txt renamed to b.txt becomes
            // /docs/b.txt with name b.txt, keeping its type, size and time.
            val newInfo = FileInfo(newAbsoluteFile.path, info.type, newName, info.size, info.modificationTime)
            // also notify the thumbnail cache
            if (info.isFolder) {
                ThumbnailCache.getInstance().renameFolder(manager.fileSystem, info, newInfo)
            } else if (info.hasThumbnail()) {
                ThumbnailCache.getInstance().renameFile(manager.fileSystem, info, newInfo)
            }

            if (info.isFolder) {
                manager.metaFsManager.renameLogPath(false, info.path, newInfo.path)
            } else {
                manager.metaFsManager.renameLogFile(false, info.path, newInfo.name, newInfo.path)
            }
            Logger.METAFS.i { "updated [x >= 0] recent file entries" }

            callback.onSuccess(newInfo)
        } else {
            callback.onFailure()
        }
    }

}
