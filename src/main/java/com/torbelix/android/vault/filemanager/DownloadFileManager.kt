/*
 * Tracks downloads run by the MetaFs service and exposes them to the vault file screens. Once
 * MetaFs is ready it trims stored history, then re-submits downloads whose saved status is still
 * in progress, skipping paths the service already reports as running. getFiles merges live
 * operation snapshots with finished history rows and delivers the list on the main thread. Pause,
 * resume, cancel and retry forward to the service by operation id or stored download, and
 * createPendingDownloadFile turns a snapshot's descriptor arguments into a DownloadFileInfo.
 */
package com.torbelix.android.vault.filemanager

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.torbelix.android.metafs.IMetaFsService
import com.torbelix.android.metafs.MetaFsService
import com.torbelix.android.metafs.callback.MetaFsBatchCallback
import com.torbelix.android.metafs.callback.MetaFsResultCallback
import com.torbelix.android.metafs.data.MetaFsManager
import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot
import com.torbelix.android.repo.data.IMetaFsOperation
import com.torbelix.android.repo.main.models.MetaFsDownload as MainDownload
import com.torbelix.android.repo.main.models.MetaFsLog as MainLog
import com.torbelix.android.utils.Logger
import com.torbelix.android.vault.fileinfo.DownloadFileInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

/**
 * Singleton scope gives the component one shared instance, so the recovery work in init is not
 * repeated by later injections.
 */
@Singleton
class DownloadFileManager @Inject constructor(
    @ApplicationContext private val context: Context,
    private val metaFsManager: MetaFsManager
) {

    init {
        metaFsManager.onMetaFsReady {
            // History is trimmed with a limit of 100 before the pending rows are read, all inside
            // the readiness callback.
            clearHistory(100)

            /* Load any pending downloads, i.e. downloads whose operation is still in progress. */
            val pendingStatuses = IMetaFsOperation.Status.progressValues()
            // take(1) handles only the first emission, so later changes to the stored downloads do
            // not trigger another round of re-submission.
            metaFsManager.loadDownloads(2, pendingStatuses).take(1).onEach { pendingDownloads ->
                val pendingJobs = pendingDownloads.filterNotNull()
                if (pendingJobs.isNotEmpty()) {
                    // The service is obtained with no vault helper here; the helper is attached
                    // inside doBatch before any call on the service.
                    MetaFsService.with(context, null).batch(object : MetaFsBatchCallback {
                        override fun doBatch(service: IMetaFsService): Int {
                            /* Collect downloads already running so they are skipped. */
                            val runningDownloadsFilePath = HashSet<String?>()
                            service.with(metaFsManager.vaultHelper)
                            // Collects destination paths of DOWNLOAD operations the service
                            // reports as RUNNING; the loop below skips stored rows whose filePath
                            // is in this set.
                            service.snapshot(object : MetaFsResultCallback<ArrayList<MetaFsOperationSnapshot>>() {
                                override fun onDone(errorCode: Int, snapshots: ArrayList<MetaFsOperationSnapshot>?) {
                                    if (snapshots == null) {
                                        FirebaseCrashlytics.getInstance()
                                            .log("snapshots are null when downloading, error code: $errorCode")
                                        return
                                    }
                                    snapshots.filterNotNull().forEach { operationSnapshot ->
                                        if (operationSnapshot.descriptor?.type == MetaFsOperationDescriptor.Type.DOWNLOAD
                                            && operationSnapshot.status == IMetaFsOperation.Status.RUNNING
                                        ) {
                                            // Snapshots without descriptor args or a destFile give
                                            // null and add no path, so a stored row for such an
                                            // operation is not skipped.
                                            createPendingDownloadFile(operationSnapshot)?.let {
                                                runningDownloadsFilePath.add(it.path)
                                            }
                                        }
                                    }
                                }
                            })

                            /* Init pending downloads on service. */
                            pendingJobs.forEach { downloadJob ->
                                val downloadLog = downloadJob.log
                                // Matching is by file path only, not by id.
                                if (runningDownloadsFilePath.contains(downloadLog.filePath)) {
                                    return@forEach
                                }

                                /* A download still marked as running was interrupted: mark it paused, then resume it. */
                                val alreadyStarted = (downloadLog.getOpStatus() == IMetaFsOperation.Status.RUNNING)
                                // Rows left as RUNNING are rewritten to PAUSED with fileSize -1
                                // before the copy below, so the service receives them paused and
                                // only they are resumed afterwards.
                                if (alreadyStarted) {
                                    downloadLog.setOperationStatus(IMetaFsOperation.Status.PAUSED)
                                    downloadLog.fileSize = -1
                                }
                                // Copies the stored row and its log field by field into the MetaFs
                                // models; the argument order must follow their constructors.
                                val job = service.download(downloadJob.run { MainDownload(id, downloadTime, url, cookie, zoneId, origin, totalSize, validator, log.run { MainLog(id, fileName, filePath, isLocal, fileSize, operationStatus, operationType, logTime) }) }, null)
                                // Rows that were already PAUSED or in another progress state are
                                // submitted but not resumed here.
                                if (alreadyStarted) service.resume(job)
                            }
                            return 0
                        }

                        override fun onDone(errorCode: Int) {
                        }
                    })
                }
            }.launchIn(CoroutineScope(Dispatchers.IO))
        }
    }

    fun cancel(downloadFile: DownloadFileInfo) {
        Logger.METAFS.i { "cancelling $downloadFile" }
        // The id is the operation id carried by the DownloadFileInfo, which for live entries comes
        // from the snapshot.
        MetaFsService.with(context, metaFsManager.vaultHelper).cancel(downloadFile.id)
    }

    fun clearHistory(limit: Int) {
        metaFsManager.removeDownloadHistory(limit)
    }

    fun getFiles(callback: com.torbelix.android.vault.filemanager.FileManager.Callback<List<DownloadFileInfo>>) {
        val vaultHelper = metaFsManager.vaultHelper
        MetaFsService.with(context, vaultHelper).snapshot(object : MetaFsResultCallback<ArrayList<MetaFsOperationSnapshot>>() {
            override fun onDone(errorCode: Int, snapshots: ArrayList<MetaFsOperationSnapshot>?) {
                // On a null list the callback is never called, so the caller gets no result at
                // all.
                if (snapshots == null) {
                    FirebaseCrashlytics.getInstance()
                        .log("snapshots are null when getting files, error code: $errorCode")
                    return
                }

                val results = ArrayList<DownloadFileInfo>()
                var pendingCount = 0
                // Every DOWNLOAD snapshot is included whatever its status, and these entries come
                // before the history rows in the returned list.
                snapshots.filterNotNull().forEach { operationSnapshot ->
                    if (operationSnapshot.descriptor?.type == MetaFsOperationDescriptor.Type.DOWNLOAD) {
                        createPendingDownloadFile(operationSnapshot)?.let {
                            results.add(it)
                            pendingCount++
                        }
                    }
                }

                /* Append persisted download history. */
                val finishedDownloads = metaFsManager.getDownloads(
                    2, intArrayOf(
                        IMetaFsOperation.Status.FAILED.value,
                        IMetaFsOperation.Status.CANCELLED.value,
                        IMetaFsOperation.Status.SUCCEEDED.value
                    )
                )
                // Progress for history rows is derived from status alone: SUCCEEDED gives 100,
                // FAILED and CANCELLED give 0.
                for (r in finishedDownloads) {
                    results.add(
                        DownloadFileInfo(
                            r.id,
                            r.log.id,
                            r.log.fileName,
                            r.log.filePath,
                            r.log.isLocal,
                            r.log.logTime,
                            r.log.fileSize,
                            r.log.getOpStatus(),
                            if (r.log.getOpStatus() == IMetaFsOperation.Status.SUCCEEDED) 100 else 0
                        )
                    )
                }

                Logger.METAFS.i { "returning $pendingCount pending and ${finishedDownloads.size} finished downloads" }
                // Posting to the main looper runs onSuccess on the UI thread whichever thread
                // delivered the snapshots.
                Handler(Looper.getMainLooper()).post { callback.onSuccess(results) }
            }
        })
    }

    fun pause(downloadFile: DownloadFileInfo) {
        Logger.METAFS.i { "pausing $downloadFile" }
        MetaFsService.with(context, metaFsManager.vaultHelper).pause(downloadFile.id)
    }

    fun resume(downloadFile: DownloadFileInfo) {
        Logger.METAFS.i { "resuming $downloadFile" }
        MetaFsService.with(context, metaFsManager.vaultHelper).resume(downloadFile.id)
    }

    fun retry(downloadFile: DownloadFileInfo) {
        Logger.METAFS.i { "retrying $downloadFile" }
        // The stored download is found by the log id; when none exists only a warning is logged
        // and nothing is started.
        val d = metaFsManager.getDownload(downloadFile.logId)
        if (d != null) {
            // A new download is started with the stored url, zone, cookie and origin; the final
            // flag is true only when the entry being retried is FAILED.
            MetaFsService.with(context, metaFsManager.vaultHelper).download(
                d.url,
                downloadFile.path,
                downloadFile.isLocal,
                d.zoneId,
                d.cookie,
                d.origin,
                null,
                downloadFile.status == IMetaFsOperation.Status.FAILED
            )
            // Old logs for the path are removed after the new download is submitted; isLocal and
            // path must be non-null here or the !! throws after submission.
            metaFsManager.removeLogs(downloadFile.isLocal!!, downloadFile.path!!)
        } else {
            Logger.METAFS.w { "failed to retry $downloadFile" }
        }
    }

    companion object {

        /**
         * Returns null and logs when the descriptor has no args or no destFile string; otherwise
         * the file name is the last segment of destFile.
         */
        fun createPendingDownloadFile(operationSnapshot: MetaFsOperationSnapshot): DownloadFileInfo? {
            val args = operationSnapshot.descriptor?.args
            val filePath = args?.getString("destFile")
            if (args == null || filePath == null) {
                FirebaseCrashlytics.getInstance()
                    .log("snapshots are null when creating pending download file, args: $args")
                return null
            }

            // The snapshot must carry a status, or this throws.
            val finished = operationSnapshot.status!!.isFinished()
            // A progress that is null or not an Int becomes 0.
            val progress = operationSnapshot.progress as? Int ?: 0
            // Only finished operations get a timestamp (now) and the downloadedSize argument; for
            // example, a RUNNING snapshot with progress 40 gives a null time, size 0 and progress
            // 40.
            return DownloadFileInfo(
                operationSnapshot.id,
                args.getLong("logId"),
                File(filePath).name,
                filePath,
                args.getBoolean("local"),
                if (finished) Date() else null,
                if (finished) args.getLong("downloadedSize") else 0L,
                operationSnapshot.status!!,
                progress
            )
        }
    }
}
