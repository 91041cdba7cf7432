/*
 * Adapts DownloadTask to a DownloadTaskCallbacks object. The constructor arguments pass straight
 * to the superclass, and each overridden hook returns whatever the matching body method returns,
 * so the behavior of these hooks lives entirely in body. The names differ between the two sides:
 * statusFromCode maps to onFinished, resolveStatus to onStarted, and setLogId to onLoggedInDb.
 */
package com.torbelix.android.utils

import android.content.Context

import com.torbelix.android.metafs.operation.MetaFsOperationController
import com.torbelix.android.metafs.repo.models.MetaFsLog
import com.torbelix.android.metafs.util.DownloadTaskCallbacks
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.fs.ACancellable
import com.torbelix.fs.MetaFileSystem

/** [DownloadTask] that forwards its callbacks to [body]. */
class DelegatingDownloadTask(
    context: Context,
    mfs: MetaFileSystem,
    status: IMetaFsOperation.Status,
    url: String, destFile: String,
    local: Boolean,
    zoneId: Long,
    cookie: String,
    origin: String,
    totalSize: Long,
    downloadedSize: Long,
    validator: String,
    log: MetaFsLog,
    private val body: DownloadTaskCallbacks
) : DownloadTask(
    context,
    mfs,
    status,
    url,
    destFile,
    local,
    zoneId,
    cookie,
    origin,
    totalSize,
    downloadedSize,
    validator,
    log
) {
    override fun addDownloads(amount: Int) = body.addDownloads(amount)
    override fun onNewFilePath(destFile: String) = body.onDestFileUpdated(destFile)
    /**
     * The status that statusFromCode yields is whatever onFinished returns for this code.
     */
    override fun statusFromCode(code: Int) = body.onFinished(code)
    override fun initializeDownload(cancellable: ACancellable?, controller: MetaFsOperationController?) = body.onInit(cancellable, controller)
    override fun setLogId(id: Long) = body.onLoggedInDb(id)
    override fun setTotalSize(size: Long) = body.onSizeEstablished(size)
    override fun resolveStatus() = body.onStarted()
    override fun onProgress(progress: Int, now: Long) = body.onUpdated(progress, now)
}
