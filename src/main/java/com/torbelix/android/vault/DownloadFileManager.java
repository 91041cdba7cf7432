/*
 * Restores, lists and controls VAULT download operations by combining live operation snapshots
 * from MetaFsService with stored download records read through MetaFsBridge. initPendingDownloads
 * reads the stored in-progress downloads once and re-registers with the service those that are not
 * already running. getFiles merges snapshot entries for download operations with the stored
 * finished history and delivers the list on the main thread. Cancel, pause and resume act on a
 * DownloadFileInfo id, and retry starts a fresh download from the stored record.
 */
package com.torbelix.android.vault;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.torbelix.android.metafs.IMetaFsService;
import com.torbelix.android.metafs.operation.MetaFsOperationDescriptor;
import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot;
import com.torbelix.android.metafs.MetaFsService;
import com.torbelix.android.metafs.callback.MetaFsBatchCallback;
import com.torbelix.android.metafs.callback.MetaFsResultCallback;
import com.torbelix.android.metafs.data.MetaFsHelpers;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.main.MetaFsBridge;
import com.torbelix.android.repo.main.models.MetaFsDownload;
import com.torbelix.android.repo.main.models.MetaFsLog;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Provides a bridge between the application-specific data objects and database objects used for
 * holding download state and the MetaFsService module. Responsible specifically for pausing, canceling,
 * resuming and displaying information in regards to the downloads managed by the MetaFsService for
 * the VAULT operation type.
 */
public class DownloadFileManager {
    /**
     * Passed to every MetaFsService.with call.
     */
    private final Context context;


    public DownloadFileManager(final Context context) {
        this.context = context;
    }


    private void loadPendingDownloads(final List<MetaFsDownload> downloads) {
        // An empty list returns before any service batch is started.
        if (downloads.size() <= 0)
            return;
        MetaFsService.with(this.context, null).batch(new MetaFsBatchCallback() {
            @Override
            public int doBatch(final IMetaFsService sMetaFs) {
                // Destination paths of running download operations. The restore loop skips stored
                // downloads whose path is in this set, and it sees only the paths the snapshot
                // callback has added before the loop runs.
                final Set<String> filesDownloading = new HashSet<>();
                sMetaFs.with(MetaFsHelpers.VAULT);
                sMetaFs.snapshot(new MetaFsResultCallback<ArrayList<MetaFsOperationSnapshot>>() {
                    @Override
                    public void onDone(final int result, final ArrayList<MetaFsOperationSnapshot> snapshot) {
                        // Find pending download operations in the snapshot
                        for (final MetaFsOperationSnapshot item : snapshot) {
                            if (item.getDescriptor().getType() == MetaFsOperationDescriptor.Type.DOWNLOAD &&
                                item.getStatus() == IMetaFsOperation.Status.RUNNING) {
                                final DownloadFileInfo fileInfo = createPendingDownloadFile(item);
                                filesDownloading.add(fileInfo.getPath());
                            }
                        }
                    }
                });
                // Restore download objects
                for (final MetaFsDownload download : downloads) {
                    final MetaFsLog log = download.getLog();
                    // skip files that are already being downloaded
                    if (filesDownloading.contains(log.getFilePath()))
                        continue;
                    // resume the download operation if it was previously running
                    boolean resume = log.getOpStatus() == IMetaFsOperation.Status.RUNNING;
                    // update the status: we do not want to resume automatically
                    if (resume) {
                        // A previously running download is re-registered as PAUSED with an unknown
                        // size of -1, then resumed explicitly using the id the service returns.
                        log.setOperationStatus(IMetaFsOperation.Status.PAUSED);
                        // reset the known file size
                        log.setFileSize(-1L);
                    }
                    // Every stored download not skipped above is handed back to the service,
                    // whatever its stored status.
                    final long downloadId = sMetaFs.download(download, null);
                    if (resume)
                        sMetaFs.resume(downloadId);
                }
                return 0;
            }


            @Override
            public void onDone(final int result) {
                // do nothing
            }
        });
    }


    /** Restores downloaded files operations */
    public void initPendingDownloads() {
        final LiveData<List<MetaFsDownload>> downloadsLiveData =
            MetaFsBridge.loadDownloads(2, IMetaFsOperation.Status.progressValues());
        // observeForever needs no lifecycle owner. The observer removes itself after the first
        // delivery, so later changes to the stored downloads do not register them again.
        downloadsLiveData.observeForever(new Observer<List<MetaFsDownload>>() {
            @Override
            public void onChanged(final List<MetaFsDownload> downloads) {
                loadPendingDownloads(downloads);
                downloadsLiveData.removeObserver(this);
            }
        });
    }


    /**
     * Loads both the pending and the finished downloads and passes the resulting list to the
     * callback on the main thread
     */
    public void getFiles(final FileManager.Callback<List<DownloadFileInfo>> callback) {
        MetaFsService.with(this.context, MetaFsHelpers.VAULT)
            .snapshot(new MetaFsResultCallback<ArrayList<MetaFsOperationSnapshot>>() {
                @Override
                public void onDone(final int result, final ArrayList<MetaFsOperationSnapshot> snapshot) {
                    // Load the snapshot and collect the pending operations
                    final List<DownloadFileInfo> fileList = new ArrayList<>();
                    // Every DOWNLOAD operation in the snapshot is listed regardless of status, and
                    // the finished history is appended after them.
                    for (final MetaFsOperationSnapshot operationSnapshot : snapshot) {
                        if (operationSnapshot.getDescriptor().getType() == MetaFsOperationDescriptor.Type.DOWNLOAD) {
                            final DownloadFileInfo downloadFile = createPendingDownloadFile(operationSnapshot);
                            fileList.add(downloadFile);
                        }
                    }
                    // Load finished downloads
                    final List<MetaFsDownload> history = getHistory();
                    // History rows are read on the thread running this callback, before the switch
                    // to the main thread.
                    for (final MetaFsDownload download : history) {
                        final DownloadFileInfo finishedDownload = createFinishedDownloadFile(download);
                        fileList.add(finishedDownload);
                    }
                    (new Handler(Looper.getMainLooper())).post(new Runnable() {
                        // The callback runs on the main thread, after the whole list is built.
                        @Override
                        public void run() {
                            callback.onSuccess(fileList);
                        }
                    });
                }
            });
    }


    /** Obtain the download history */
    private List<MetaFsDownload> getHistory() {
        // History means stored downloads whose status is FAILED, CANCELLED or SUCCEEDED.
        return MetaFsBridge.getDownloads(
            2,
            new int[]{
                IMetaFsOperation.Status.FAILED.getValue(),
                IMetaFsOperation.Status.CANCELLED.getValue(),
                IMetaFsOperation.Status.SUCCEEDED.getValue()
            }
        );
    }


    /** Removes the download history */
    public void clearHistory(final int limit) {
        MetaFsBridge.removeDownloadHistory(limit);
    }


    /** Removes an item from the download history */
    public void removeInvalidItem(final Boolean isLocal, final String originalFilename) {
        // retry passes the file path as the second argument.
        MetaFsBridge.removeLogs(isLocal, originalFilename);
    }


    /** Cancels a download */
    public void cancel(final DownloadFileInfo downloadFile) {
        // getId is the operation id for items built from snapshots; items built from history carry
        // the stored download id instead.
        MetaFsService.with(this.context, MetaFsHelpers.VAULT).cancel(downloadFile.getId());
    }


    /** Retries a download */
    public void retry(final DownloadFileInfo downloadFile) {
        // The stored record is found by log id; if none exists, nothing is started or removed.
        final MetaFsDownload download = MetaFsBridge.getDownload(downloadFile.getLogId());
        if (download != null) {
            // Starts a new download with the stored URL, zone, cookie and origin, plus the item's
            // own path and local flag. The last argument is true only when the item's status is
            // FAILED.
            MetaFsService.with(this.context, MetaFsHelpers.VAULT).download(
                download.getUrl(),
                downloadFile.getPath(),
                downloadFile.isLocal(),
                download.getZoneId(),
                download.getCookie(),
                download.getOrigin(),
                null,
                downloadFile.getStatus() == IMetaFsOperation.Status.FAILED
            );
            // After the new download is started, stored logs matching the item's local flag and
            // path are removed.
            removeInvalidItem(downloadFile.isLocal(), downloadFile.getPath());
        }
    }


    /** Resumes download */
    public void resume(final DownloadFileInfo downloadFile) {
        MetaFsService.with(this.context, MetaFsHelpers.VAULT).resume(downloadFile.getId());
    }


    /** Pauses download */
    public void pause(final DownloadFileInfo downloadFile) {
        MetaFsService.with(this.context, MetaFsHelpers.VAULT).pause(downloadFile.getId());
    }


    private static DownloadFileInfo createPendingDownloadFile(final MetaFsOperationSnapshot
                                                                  operationSnapshot) {
        final Bundle args = operationSnapshot.getDescriptor().getArgs();
        // Reads destFile, logId, local and downloadedSize from the descriptor bundle.
        final String destPath = args.getString("destFile");
        final boolean finished = operationSnapshot.getStatus().isFinished();
        final Integer progress = (Integer) operationSnapshot.getProgress();
        // For a finished snapshot, the finish time is the moment of this call and the size is
        // downloadedSize; otherwise they are null and 0. The name is the last path segment, e.g.
        // /x/report.pdf gives report.pdf, and a null progress becomes 0.
        final DownloadFileInfo downloadFile = new DownloadFileInfo(
            operationSnapshot.getId(),
            args.getLong("logId"),
            (new File(destPath)).getName(),
            destPath,
            args.getBoolean("local"),
            finished ? (new Date()) : null,
            finished ? args.getLong("downloadedSize") : 0,
            operationSnapshot.getStatus(),
            progress != null ? progress : 0
        );
        return downloadFile;
    }


    private static DownloadFileInfo createFinishedDownloadFile(final MetaFsDownload download) {
        // Finished items take time, size and status from the stored log; percentage is 100 only
        // for SUCCEEDED and 0 for any other status.
        final DownloadFileInfo fileInfo = new DownloadFileInfo(
            download.getId(),
            download.getLog().getId(),
            download.getLog().getFileName(),
            download.getLog().getFilePath(),
            download.getLog().isLocal(),
            download.getLog().getLogTime(),
            download.getLog().getFileSize(),
            download.getLog().getOpStatus(),
            download.getLog().getOpStatus() == IMetaFsOperation.Status.SUCCEEDED ? 100 : 0
        );
        return fileInfo;
    }


    /**
     * Receiver object for download operation updates. Subclass this object to respond to download
     * operation updates.
     */
    public abstract static class DownloadBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final MetaFsOperationSnapshot operationSnapshot = intent.getParcelableExtra(
                "EXTRA_OPERATION_SNAPSHOT");
            // Snapshots of other operation types are ignored; download snapshots are converted the
            // same way as in getFiles.
            if (operationSnapshot.getDescriptor().getType() ==
                MetaFsOperationDescriptor.Type.DOWNLOAD) {
                onDownloadUpdated(createPendingDownloadFile(operationSnapshot));
            }
        }

        /**
         * Called when a download operation status is updated. Subclasses must override this
         * method to handle these events.
         * @param fileInfo download item whose status has been updated
         */
        public abstract void onDownloadUpdated(final DownloadFileInfo fileInfo);
    }
}
