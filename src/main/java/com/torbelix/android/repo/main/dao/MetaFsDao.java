/*
 * Wraps abstract log and download queries with the thread choice and fixed arguments they need, so
 * callers never pass state numbers or status sets themselves. Entities built here get state byte
 * 1; the counter and history cleanup use state 2, the recents cleanup state 1. Starting a download
 * inserts a log row, then a download row keyed by that log's new id, then reads the log back.
 * insertLog and the methods returning SingleFireLiveData work on AppExecutor.syncThread();
 * startDownloadSync, removeRecents, removeDownloadHistory and renameLogPath run on the calling
 * thread.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.main.entities.MetaFsDownloadEntity;
import com.torbelix.android.repo.main.entities.MetaFsLogEntity;
import com.torbelix.android.repo.main.models.MetaFsDownload;
import com.torbelix.android.repo.main.models.MetaFsDownloadCounter;
import com.torbelix.android.repo.main.models.MetaFsLog;
import com.torbelix.android.utils.AppExecutor;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.io.File;
import java.util.List;

abstract public class MetaFsDao implements IMetaFsDao {

    /**
     * The write is queued on the sync thread, so this returns before the row exists and the id
     * produced by insertLogInternal is dropped.
     */
    @Override public void insertLog(final MetaFsLog log) {
        AppExecutor.syncThread().execute(() ->
                insertLogInternal(new MetaFsLogEntity(log.getId(), (byte) 1,
                        log.getLogTime(), log.getFileName(), log.getFilePath(), log.isLocal(),
                        log.getFileSize(), log.getOperationStatus(), log.getOperationType())));
    }

    @Override
    public LiveData<MetaFsDownloadCounter> loadDownloadCounter() {
        // Uses state 2, the in-progress and complete status sets from IMetaFsOperation.Status, and
        // false for the local flag.
        return loadDownloadCounterInternal(2,
                IMetaFsOperation.Status.progressValues(), IMetaFsOperation.Status.completeValues(), false);
    }

    /**
     * Runs on whichever thread calls it. The log insert has to come first because its returned row
     * id becomes the download entity's id, which ties the download row to its log; reading the log
     * back then gives the caller the stored row with that id rather than the input object.
     */
    protected MetaFsLog startDownloadInternal(final MetaFsDownload download) {
        final long logId = insertLogInternal(new MetaFsLogEntity(download.getLog().getId(), (byte) 1,
                download.getLog().getLogTime(), download.getLog().getFileName(), download.getLog().getFilePath(),
                download.getLog().isLocal(), download.getLog().getFileSize(),
                download.getLog().getOperationStatus(), download.getLog().getOperationType()));
        insertDownloadInternal(new MetaFsDownloadEntity(logId, (byte) 1,
                download.getDownloadTime(), download.getUrl(), download.getCookie(), download.getZoneId(),
                download.getOrigin(), download.getTotalSize(), download.getValidator()));
        return getMetaFsLog(logId);
    }

    @Override
    public SingleFireLiveData<MetaFsLog> startDownload(final MetaFsDownload download) {
        // The holder is returned at once and gets its value only when the sync thread has finished
        // the inserts and posts the stored log.
        final SingleFireLiveData<MetaFsLog> result = new SingleFireLiveData<>();
        AppExecutor.syncThread().execute(() -> result.postValue(startDownloadInternal(download)));
        return result;
    }

    @Override
    public MetaFsLog startDownloadSync(final MetaFsDownload download) {
        return startDownloadInternal(download);
    }

    @Override public SingleFireLiveData<MetaFsLog> updateDownload(final MetaFsLog dLog,
            final long size, final IMetaFsOperation.Status status) {
        final SingleFireLiveData<MetaFsLog> result = new SingleFireLiveData<>();
        // The update and the read-back run as one task on the sync thread, so the posted log
        // carries the new size and status; the status is stored as the enum's ordinal.
        AppExecutor.syncThread().execute(() -> {
            // The log is looked up by its own id once the update has run
            updateDownload(dLog.getId(), size, status.ordinal());
            final MetaFsLog updatedLog = getMetaFsLog(dLog.getId());
            result.postValue(updatedLog);
        });
        return result;
    }

    @Override public void removeRecents(boolean isLocal, int limit) {
        removeRecentsInternal(1, isLocal, limit);
    }

    @Override public void removeDownloadHistory(final int limit) {
        // Only rows with a failed, cancelled or succeeded status are passed for removal. Rows with
        // other statuses stay. Runs on the calling thread, so a list read after it no longer holds them.
        removeDownloadHistoryInternal(2, new int[]{
                IMetaFsOperation.Status.FAILED.getValue(), IMetaFsOperation.Status.CANCELLED.getValue(),
                IMetaFsOperation.Status.SUCCEEDED.getValue()
        }, limit);
    }

    @Override public void renameLogPath(final boolean isLocal, final String path, final String newPath) {
        // The LIKE pattern matches only entries below path: for "/a/b" it is "/a/b/%", which
        // matches "/a/b/c.txt" but neither "/a/b" itself nor "/a/bc". The length argument, 5 for
        // that path, counts the old prefix plus its separator.
        renameLogPathSync(newPath, path.length() + 1, path + File.separator + '%', isLocal);
    }


    protected abstract MetaFsLog getMetaFsLog(long id);

    /**
     * Returns the new row id, which startDownloadInternal uses to key the download entity and to
     * read the log back.
     */
    protected abstract long insertLogInternal(MetaFsLogEntity log);


    @Override
    public abstract LiveData<List<MetaFsDownload>> loadDownloads(int type, int[] statuses);

    @Override
    public abstract List<MetaFsDownload> getDownloads(int type, int[] statuses);
    @Override
    public abstract MetaFsDownload getDownload (long downloadId);
    protected abstract void insertDownloadInternal(MetaFsDownloadEntity download);
    protected abstract int updateDownload(long downloadId, long byteSize, int newStatus);

    protected abstract LiveData<MetaFsDownloadCounter> loadDownloadCounterInternal(int state,
                                                                                  int[] progressStatuses,
                                                                                  int[] completeStatuses,
                                                                                  boolean local);

    @Override
    public abstract int countLogs(int state, int[] operationTypes, boolean local);

    @Override
    public abstract List<MetaFsLog> getLogs(int state, int[] operationTypes, int[] statuses, int limit);

    protected abstract int removeRecentsInternal(int state, boolean isLocal, int limit);

    protected abstract int removeDownloadHistoryInternal(int state, int[] statuses, int limit);

    /**
     * Arguments arrive from renameLogPath in this order: new prefix, old prefix length including
     * the separator, LIKE pattern, local flag.
     */
    protected abstract void renameLogPathSync(String newPath, int length, String localPathLike, boolean isLocal);

    @Override
    public abstract void renameLogFile(boolean isLocal, String oldPath, String oldName, String newPath);

    @Override
    public abstract void removeLogs(boolean isLocal, String path);
    @Override
    public abstract void removeLogsLike(boolean isLocal, String pathLike);

}
