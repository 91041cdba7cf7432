/*
 * The callback interface a download task reports to. onStarted and onFinished each return a Status
 * to the task. The other methods pass along the task's cancel handle, destination file, size,
 * progress and log row id as they become known.
 */
package com.torbelix.android.metafs.util

import com.torbelix.android.metafs.operation.MetaFsOperationController
import com.torbelix.android.repo.data.IMetaFsOperation.Status
import com.torbelix.fs.ACancellable

/** The service's side of a download: receives each step of its lifecycle. */
interface DownloadTaskCallbacks {
    fun addDownloads(amount: Int)
    fun onDestFileUpdated(destFile: String)
    fun onInit(cancellable: ACancellable?, controller: MetaFsOperationController?)
    fun onStarted(): Status
    fun onFinished(code: Int): Status
    fun onSizeEstablished(size: Long)
    fun onLoggedInDb(logId: Long)
    fun onUpdated(percent: Int, downloadedSize: Long)
}
