/*
 * Implements DownloadTaskFactory by building a DelegatingDownloadTask from exactly the arguments
 * it receives, adding no logic of its own.
 */
package com.torbelix.android.utils

import android.content.Context
import com.torbelix.android.metafs.repo.models.MetaFsLog
import com.torbelix.android.metafs.util.DownloadTaskCallbacks
import com.torbelix.android.metafs.util.DownloadTaskFactory
import com.torbelix.android.repo.data.IMetaFsOperation.Status
import com.torbelix.fs.MetaFileSystem

/** Makes [DelegatingDownloadTask]s. */
class DownloadTaskFactoryImpl : DownloadTaskFactory {
    /**
     * Arguments go to the constructor by position, so two Long or String parameters swapped here
     * would still compile but reach the wrong fields.
     */
    override fun create(
        context: Context, mfs: MetaFileSystem, status: Status, url: String, destFile: String, local: Boolean, zoneId: Long,
        cookie: String, origin: String, totalSize: Long, downloadedSize: Long, validator: String, log: MetaFsLog,
        body: DownloadTaskCallbacks
    ) = DelegatingDownloadTask(context, mfs, status, url, destFile, local, zoneId, cookie, origin, totalSize, downloadedSize, validator, log, body)
}
