package com.torbelix.android.vault.filemanager

import android.os.Handler
import android.os.Looper
import com.torbelix.android.metafs.util.MetaFsFileArgs
import com.torbelix.android.vault.fileinfo.FileInfo
import java.io.File

/**
 * Decrypts the flattened vault selection from [sourcePath] into the outside folder
 * [destinationPath], keeping each file's path below its selected top-level item's parent. The
 * callback gets the id of the queued request.
 */
internal class DecryptSelectionCallback(
    private val manager: VaultFileManager,
    private val sourcePath: String,
    private val destinationPath: String,
    private val callback: FileManager.Callback<Long>?
) : FileManager.Callback<List<FileInfo>> {

    override fun onSuccess(result: List<FileInfo>?) {
        val args = ArrayList<MetaFsFileArgs>()
        for (info in result.orEmpty()) {
            val parent = info.associatedFile?.path?.let { File(it).parent } ?: sourcePath
            val target = File(destinationPath, info.path.substring(parent.length)).parentFile!!.path
            args.add(MetaFsFileArgs(info.path, info.size, target))
        }
        val requestId = manager.metaFsService.decrypt(args, null)
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onSuccess(requestId) }
    }

    override fun onFailure() {
        if (callback != null) Handler(Looper.getMainLooper()).post { callback.onFailure() }
    }
}
