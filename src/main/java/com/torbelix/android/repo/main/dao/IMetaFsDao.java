/*
 * Contract for storage of file-operation logs, downloads and recent entries. Each entry point has
 * a root flag or int filters for type, status and path.
 */
package com.torbelix.android.repo.main.dao;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.main.models.MetaFsDownload;
import com.torbelix.android.repo.main.models.MetaFsDownloadCounter;
import com.torbelix.android.repo.main.models.MetaFsLog;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.List;

public interface IMetaFsDao extends IMainDao {

    /* LOGS */

    List<MetaFsLog> getLogs(int type, int[] notStatuses, int[] paths, int limit);

    int countLogs(int type, int[] notStatuses, boolean root);

    void insertLog(MetaFsLog log);

    // nuke
    void removeLogs(boolean root, String mappedPath);

    // nuke like
    void removeLogsLike(boolean root, String mapedPath);

    void renameLogPath(boolean root, String pathOld, String pathNew);

    void renameLogFile(boolean root, String pathFrom, String pathTo, String newName);

    /* DOWNLOADS */

    MetaFsDownload getDownload(long id);

    List<MetaFsDownload> getDownloads(int limit, int[] notStatuses);

    LiveData<List<MetaFsDownload>> loadDownloads(int limit, int[] notStatuses);

    LiveData<MetaFsDownloadCounter> loadDownloadCounter();

    /**
     * Asynchronous form of startDownloadSync; the LiveData receives the new log.
     */
    SingleFireLiveData<MetaFsLog> startDownload(MetaFsDownload download);

    // return the new log
    MetaFsLog startDownloadSync(MetaFsDownload download);

    /**
     * Takes the log from startDownload together with a new last value and status, and posts a
     * MetaFsLog back.
     */
    SingleFireLiveData<MetaFsLog> updateDownload(MetaFsLog log, long last, IMetaFsOperation.Status status);

    /**
     * The int argument bounds how much download history is removed.
     */
    void removeDownloadHistory(int limit);

    /* RECENTS */

    void removeRecents(boolean root, int days);
}
