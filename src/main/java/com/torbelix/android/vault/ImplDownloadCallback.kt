package com.torbelix.android.vault

import com.torbelix.android.metafs.callback.MetaFsCallback
import com.torbelix.android.metafs.data.AMetaFsHelper
import com.torbelix.android.utils.Logger

/** Logs the end of a download that [manager] queued; progress is shown by the MetaFS service. */
internal class ImplDownloadCallback(private val manager: MediaVaultManager) : MetaFsCallback {
    override fun onDone(errorCode: Int) {
        Logger.VAULT.i { "download finished (${manager.javaClass.simpleName}): ${AMetaFsHelper.getErrorName(errorCode)}" }
    }
}
