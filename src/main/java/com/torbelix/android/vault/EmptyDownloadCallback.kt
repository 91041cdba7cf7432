package com.torbelix.android.vault

import android.content.Context
import android.media.MediaScannerConnection
import com.torbelix.android.metafs.callback.MetaFsCallback
import com.torbelix.android.metafs.data.AMetaFsHelper
import com.torbelix.android.utils.Logger
import java.io.File

/**
 * Ends a download that [manager] wrote straight to local storage: on success (error code 0) the
 * file is handed to the media scanner so other apps see it.
 */
internal class EmptyDownloadCallback(
    private val manager: MediaVaultManager,
    private val context: Context,
    private val url: String,
    private val fileName: String,
    private val mime: String?,
    private val destFile: File
) : MetaFsCallback {
    override fun onDone(errorCode: Int) {
        Logger.VAULT.i { "download of $fileName finished (${manager.javaClass.simpleName}): ${AMetaFsHelper.getErrorName(errorCode)}" }
        if (errorCode == 0) {
            MediaScannerConnection.scanFile(context, arrayOf(destFile.path), arrayOf(mime), null)
        }
    }
}
