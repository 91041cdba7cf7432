package com.torbelix.android.vault.filemanager

import com.torbelix.android.metafs.callback.MetaFsResultCallback
import com.torbelix.android.metafs.util.MetaFsFileArgs

/**
 * Cleanup runs only after a successful operation with keepOriginal false. It deletes the source
 * folders without waiting for or checking the result.
 */
internal class MoveOperationCallback(val task: MoveTask, val manager: VaultFileManager) : MetaFsResultCallback<ArrayList<MetaFsFileArgs>>() {
    override fun onDone(errorCode: Int, result: ArrayList<MetaFsFileArgs>?) {
        if (errorCode == 0) {
            // first of all, if we're not keeping the original files,
            // we need to delete the folders which do not exist anymore
            if (!task.keepOriginal) {
                // remove folders if "move" operation
                for (folder in task.folders) {
                    manager.metaFsService.deleteFolder(folder.path, null)
                }
            }
        }
    }

}
