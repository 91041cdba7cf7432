package com.torbelix.android.vault.filemanager

import android.os.Handler
import android.os.Looper
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.vault.fileinfo.FileInfo
import com.torbelix.android.vault.utils.PathUtil
import java.io.File

/**
 * Moves or copies the flattened vault selection to [destinationPath], keeping each file's path
 * below the parent of its selected top-level item. The callback gets the id of the queued request;
 * a move removes the selected [folders] once it succeeded (see [MoveOperationCallback]).
 */
internal class MoveTask(
    val manager: VaultFileManager,
    private val destinationPath: String,
    val keepOriginal: Boolean,
    private val overwritePolicy: Int,
    private val callback: FileManager.Callback<Long>?
) : FileManager.Callback<List<FileInfo>> {

    val folders = ArrayList<FileInfo>()

    override fun onSuccess(result: List<FileInfo>?) {
        val toLocal = FileManager.FileSystem.getFor(destinationPath) == FileManager.FileSystem.LOCAL
        val basePath = PathUtil.getPhysicalPath(destinationPath)
        val args = ArrayList<MetaFsFileArgs>()
        for (info in result.orEmpty()) {
            // e.g. selected "/Photos/Trip" holding "/Photos/Trip/a/b.jpg" goes to "<base>/Trip/a"
            val parent = File(info.associatedFile.path).parent ?: ""
            val target = File(basePath, info.path.substring(parent.length)).parentFile!!.absolutePath
            args.add(MetaFsFileArgs(info.path, info.size, target))
        }
        val requestId = manager.metaFsService.move(args, keepOriginal, destinationPath, toLocal, overwritePolicy,
            MoveOperationCallback(this, manager))
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onSuccess(requestId) }
    }

    override fun onFailure() {
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onFailure() }
    }
}
