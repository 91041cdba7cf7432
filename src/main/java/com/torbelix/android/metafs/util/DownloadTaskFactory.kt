package com.torbelix.android.metafs.util

import android.content.Context
import com.torbelix.android.metafs.repo.models.MetaFsLog
import com.torbelix.android.repo.data.IMetaFsOperation.Status
import com.torbelix.fs.MetaFileSystem

/** Creates the download tasks of the MetaFS service; bound in the app module. */
interface DownloadTaskFactory {
    fun create(
        context: Context, mfs: MetaFileSystem, status: Status, url: String, destFile: String, local: Boolean, zoneId: Long,
        cookie: String, origin: String, totalSize: Long, downloadedSize: Long, validator: String, log: MetaFsLog,
        body: DownloadTaskCallbacks
    ): IDownloadTask
}
