/*
 * Gives the rest of the app static access to file-operation logs and download records through
 * whichever IMetaFsDao the bridge currently holds. A static block registers with
 * AppVM.onReposReady, so that once repositories are ready the DAO from MainRepository.metaFsDao is
 * passed to swapDao. Until then the nested stub stands in: reads return empty lists, zero or null,
 * LiveData loads are tied to the shared cache, and writes are recorded in cache as CachedFuture
 * lambdas that repeat the same call against a real DAO. Every public method simply forwards to
 * instance.dao, so the result depends on which DAO is installed at call time.
 */
package com.torbelix.android.repo.main;

import androidx.lifecycle.LiveData;

import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.bridge.ABridge;
import com.torbelix.android.repo.data.IMetaFsOperation;
import com.torbelix.android.repo.main.dao.IMetaFsDao;
import com.torbelix.android.repo.main.models.MetaFsDownload;
import com.torbelix.android.repo.main.models.MetaFsDownloadCounter;
import com.torbelix.android.repo.main.models.MetaFsLog;
import com.torbelix.android.utils.livedata.SingleFireLiveData;

import java.util.Collections;
import java.util.List;

public class MetaFsBridge extends ABridge<IMetaFsDao> {

    /**
     * Created eagerly so the static block below can register it as soon as the class loads.
     */
    private static final MetaFsBridge instance = new MetaFsBridge();

    static {
        // Runs once, when the class is first initialized, which happens on the first call to any
        // of its static methods.
        AppVM.onReposReady(() ->
                instance.swapDao(MainRepository.metaFsDao())
        );
    }

    private MetaFsBridge() {}

    /**
     * Supplies the placeholder DAO defined below.
     */
    @Override
    protected IMetaFsDao createStub() {
        return new MetaFsDaoStub();
    }

    /**
     * Before the real DAO is installed, this returns an empty list, never null.
     */
    public static List<MetaFsLog> getLogs(final int ofType, final int[] ofStatus, final int[] storages,
                                          final int limit)
    {
        return instance.dao.getLogs(ofType, ofStatus, storages, limit);
    }

    /**
     * Returns 0 while the stub is installed, which callers cannot tell apart from there being no
     * matching logs.
     */
    public static int countLogs(final int ofType, final int[] ofStatus, final boolean local) {
        return instance.dao.countLogs(ofType, ofStatus, local);
    }

    public static LiveData<MetaFsDownloadCounter> loadDownloadCounter() {
        return instance.dao.loadDownloadCounter();
    }

    public static List<MetaFsDownload> getDownloads(final int ofType, final int[] ofStatus) {
        return instance.dao.getDownloads(ofType, ofStatus);
    }

    public static LiveData<List<MetaFsDownload>> loadDownloads(final int ofType,
                                                               final int[] ofStatus)
    {
        return instance.dao.loadDownloads(ofType, ofStatus);
    }

    public static MetaFsDownload getDownload(final long id) {
        return instance.dao.getDownload(id);
    }

    public static void insertLog(final MetaFsLog log) {
        instance.dao.insertLog(log);
    }

    public static SingleFireLiveData<MetaFsLog> startDownload(final MetaFsDownload download) {
        return instance.dao.startDownload(download);
    }

    /**
     * Unlike startDownload, this has no deferred form: with the stub installed it returns null and
     * nothing is recorded.
     */
    public static MetaFsLog startDownloadSync(final MetaFsDownload download) {
        return instance.dao.startDownloadSync(download);
    }

    public static SingleFireLiveData<MetaFsLog>
    updateDownload(final MetaFsLog log, final long fileSize, final IMetaFsOperation.Status status)
    {
        return instance.dao.updateDownload(log, fileSize, status);
    }

    public static void removeRecents(final boolean local, final int limit) {
        instance.dao.removeRecents(local, limit);
    }

    public static void removeDownloadHistory(final int limit) {
        instance.dao.removeDownloadHistory(limit);
    }

    public static void removeLogs(final boolean local, final String filePath) {
        instance.dao.removeLogs(local, filePath);
    }

    public static void removeLogsLike(final boolean local, final String filePath) {
        instance.dao.removeLogsLike(local, filePath);
    }

    public static void renameLogFile(final boolean local, final String path, final String newName, final String newPath) {
        instance.dao.renameLogFile(local, path, newName, newPath);
    }

    public static void renameLogPath(final boolean local, final String path, final String newPath) {
        instance.dao.renameLogPath(local, path, newPath);
    }

    /**
     * Each write method appends to cache a CachedFuture whose lambda captures the arguments;
     * synchronous getters cannot wait for a DAO and answer empty, zero or null.
     */
    private static class MetaFsDaoStub extends DaoStub<IMetaFsDao> implements IMetaFsDao {

        @Override
        public List<MetaFsLog> getLogs(final int ofType, final int[] ofStatus, final int[] storages,
                                       final int limit)
        {
            return Collections.emptyList();
        }

        @Override
        public LiveData<MetaFsDownloadCounter> loadDownloadCounter() {
            // The method reference is applied later to a real DAO, and forCache ties the returned
            // LiveData to the stub's cache.
            return new MediatingFutureCallback<>(IMetaFsDao::loadDownloadCounter).forCache(cache);
        }

        @Override
        public List<MetaFsDownload> getDownloads(final int ofType, final int[] ofStatus) {
            return Collections.emptyList();
        }

        @Override
        public LiveData<List<MetaFsDownload>> loadDownloads(final int ofType, final int[] ofStatus) {
            // The lambda captures ofType and ofStatus, so the eventual query uses the caller's
            // filters.
            return new MediatingFutureCallback<>((IMetaFsDao dao) -> dao.loadDownloads(ofType, ofStatus))
                    .forCache(cache);
        }

        @Override
        public void insertLog(final MetaFsLog log) {
            cache.add(new CachedFuture<>(dao -> dao.insertLog(log)));
        }

        @Override
        public SingleFireLiveData<MetaFsLog> startDownload(final MetaFsDownload download) {
            // The caller gets this LiveData at once; when the queued lambda runs against a real
            // DAO, it adds that DAO's startDownload result as a source and reposts each value, so
            // an observer attached now still receives the started log.
            SingleFireLiveData<MetaFsLog> data = new SingleFireLiveData<>();
            cache.add(new CachedFuture<>(dao -> data.addSource(dao.startDownload(download), data::postValue)));
            return data;
        }

        @Override
        public MetaFsLog startDownloadSync(final MetaFsDownload download) { return null; }

        @Override
        public SingleFireLiveData<MetaFsLog> updateDownload(final MetaFsLog log, final long fileSize,
                                                            final IMetaFsOperation.Status status)
        {
            SingleFireLiveData<MetaFsLog> data = new SingleFireLiveData<>();
            // Same deferral as startDownload: the returned LiveData stays empty until the queued
            // update runs on a real DAO.
            cache.add(new CachedFuture<>(dao ->
                    data.addSource(dao.updateDownload(log, fileSize, status), data::postValue)));
            return data;
        }

        @Override
        public void removeRecents(final boolean local, final int limit) {
            // Recorded rather than dropped; the lambda captures local and limit for the later
            // call.
            cache.add(new CachedFuture<>(dao -> dao.removeRecents(local, limit)));
        }

        @Override
        public void removeDownloadHistory(final int limit) {
            cache.add(new CachedFuture<>(dao -> dao.removeDownloadHistory(limit)));
        }

        @Override
        public void removeLogs(final boolean local, final String filePath) {
            cache.add(new CachedFuture<>(dao -> dao.removeLogs(local, filePath)));
        }

        @Override
        public void removeLogsLike(final boolean local, final String filePath) {
            cache.add(new CachedFuture<>(dao -> dao.removeLogsLike(local, filePath)));
        }

        @Override
        public void renameLogFile(final boolean local, final String path, final String newName, final String newPath) {
            cache.add(new CachedFuture<>(dao -> dao.renameLogFile(local, path, newName, newPath)));
        }

        @Override
        public void renameLogPath(final boolean local, final String path, final String newPath) {
            cache.add(new CachedFuture<>(dao -> dao.renameLogPath(local, path, newPath)));
        }

        @Override
        public int countLogs(final int ofType, final int[] ofStatus, final boolean local) { return 0; }

        @Override
        public MetaFsDownload getDownload(final long id) { return null; }
    }

}
