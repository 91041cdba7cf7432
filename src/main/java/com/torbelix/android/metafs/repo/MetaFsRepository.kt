/*
 * Wraps two DAOs and a global properties store behind one injected singleton that callers use for
 * logs, downloads, zone favicons and tabshots, and integer settings. Most methods pass straight
 * through and run on the caller's thread. refreshFavicon, updateTabshot, removeDownloadHistory and
 * renameLogPath launch on ioDispatcher and return at once. updateDownload defers its work until
 * the returned flow is collected.
 */
package com.torbelix.android.metafs.repo

import com.torbelix.android.metafs.operation.MetaFsOperationSnapshot
import com.torbelix.android.metafs.repo.dao.MetaFsDao
import com.torbelix.android.metafs.repo.dao.MetaFsZoneDao
import com.torbelix.android.metafs.repo.entities.MetaFsLogEntity
import com.torbelix.android.metafs.repo.models.MetaFsDownload
import com.torbelix.android.metafs.repo.models.MetaFsDownloadCounter
import com.torbelix.android.metafs.repo.models.MetaFsLog
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.repo.data.IMetaFsOperation.Status
import com.torbelix.android.repo.props.repository.GlobalPropsRepository
import java.io.File
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.Pair
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

/**
 * As a singleton, every injected user shares one instance, and so one operationStateFlow.
 */
@Singleton
class MetaFsRepository @Inject constructor(
    private val dao: MetaFsDao,
    private val zoneDao: MetaFsZoneDao,
    private val globalPropsRepository: GlobalPropsRepository,
    @param:IoDispatcher private val ioDispatcher: CoroutineDispatcher)
{
    /**
     * Starts as null. Any holder of the repository can set or observe the current Long id and
     * snapshot pair.
     */
    val operationStateFlow: MutableStateFlow<Pair<Long, MetaFsOperationSnapshot>?> = MutableStateFlow(null)

    /**
     * Blocking DAO call on the caller's thread, like the other plain delegations here.
     */
    fun countLogs(ofType: Int, ofStatus: IntArray?, local: Boolean): Int
    {
        return dao.countLogs(ofType, ofStatus, local)
    }

    fun getDeleteTabsOnExitZoneIds(): List<Long>
    {
        return zoneDao.getDeleteTabsOnExitZoneIds()
    }

    fun getDownload(id: Long): MetaFsDownload?
    {
        return dao.getDownload(id)
    }

    fun getDownloads(ofType: Int, ofStatus: IntArray?): List<MetaFsDownload>
    {
        return dao.getDownloads(ofType, ofStatus)
    }

    fun getInt(key: String, defaultValue: Int): Int?
    {
        return globalPropsRepository.getInt(key, defaultValue)
    }

    fun getLogs(ofType: Int, ofStatus: IntArray?, storages: IntArray?, limit: Int): List<MetaFsLog>
    {
        return dao.getLogs(ofType, ofStatus, storages, limit)
    }

    /**
     * Copies the log field by field into an entity, passing a fixed 1 as the second argument
     * instead of a value from log.
     */
    fun insertLog(log: MetaFsLog)
    {
        val entity = MetaFsLogEntity(
            log.id, 1, log.logTime,
            log.fileName, log.filePath, log.isLocal, log.fileSize, log.operationStatus, log.operationType
        )
        dao.insertLog(entity)
    }

    fun loadDownloadCounter(): Flow<MetaFsDownloadCounter>
    {
        // Both status sets come from Status, so the counter follows whatever values that enum
        // groups as in progress or complete.
        val progressStatuses = Status.progressValues()
        val completeStatuses = Status.completeValues()
        return dao.loadDownloadCounter(
            2, progressStatuses, completeStatuses, false)
    }

    fun loadDownloads(ofType: Int, ofStatus: IntArray): Flow<List<MetaFsDownload>>
    {
        return dao.loadDownloads(ofType, ofStatus)
    }

    fun loadInt(key: String, defaultValue: Int? = null): Flow<Int?>
    {
        return globalPropsRepository.loadInt(key, defaultValue)
    }

    fun refreshFavicon(tabId: Long, iconUrl: String, fileName: String)
    {
        // Fire-and-forget: the caller gets no completion or error signal. The timestamp is taken
        // when the coroutine runs, not when this is called.
        CoroutineScope(ioDispatcher).launch {
            zoneDao.refreshFavicon(tabId, iconUrl, fileName, System.currentTimeMillis())
        }
    }

    /**
     * The returned Job lets a caller join or cancel the cleanup.
     */
    fun removeDownloadHistory(days: Int): Job = CoroutineScope(ioDispatcher).launch {
        // Only finished statuses are listed, so downloads still in progress are never removed
        // whatever their age.
        val ofStatus = intArrayOf(Status.FAILED.value, Status.CANCELLED.value, Status.SUCCEEDED.value)
        val count = dao.removeDownloadHistory(2, ofStatus, days)
        // log message; built but never emitted
        val logMessage = { "removed $count download history entries" }
    }

    fun removeLogs(local: Boolean, filePath: String)
    {
        dao.removeLogs(local, filePath)
    }

    fun removeLogsLike(local: Boolean, filePath: String)
    {
        dao.removeLogsLike(local, filePath)
    }

    fun removeRecents(local: Boolean, limit: Int)
    {
        // Runs synchronously, unlike removeDownloadHistory.
        val count = dao.removeRecents(1, local, limit)
        // log message; built but never emitted
        val logMessage = { "removed $count recent ${if (local) "local" else "vault"} entries" }
    }

    fun renameLogFile(local: Boolean, path: String, newName: String?, newPath: String?)
    {
        dao.renameLogFile(local, path, newName, newPath)
    }

    fun renameLogPath(local: Boolean, path: String, newPath: String): Job = CoroutineScope(ioDispatcher).launch {
        // For path "/a/b", start is 5, the position just past the path and its separator, so the
        // remainder of each child path can be appended to newPath.
        val start = path.length + 1
        // With % as the SQL LIKE wildcard, "/a/b/%" covers entries beneath the folder, while the
        // separator keeps a sibling such as "/a/bc" out.
        val end = "$path${File.separator}%"
        dao.renameLogPathSync(newPath, start, end, local)
    }

    fun saveFavicon(tabId: Long, iconUrl: String, fileName: String, dayCount: Int): Boolean
    {
        return zoneDao.saveFavicon(tabId, iconUrl, fileName, dayCount)
    }

    suspend fun setInt(key: String, value: Int)
    {
        globalPropsRepository.set(key, value)
    }

    fun startDownloadSync(download: MetaFsDownload): MetaFsLog?
    {
        return dao.startDownload(download)
    }

    /**
     * Cold flow: nothing is written until it is collected. It then writes status.ordinal, rereads
     * the log by id and emits null if the row is gone.
     */
    fun updateDownload(log: MetaFsLog, downloadId: Long, status: Status): Flow<MetaFsLog?> =
        flow {
            dao.updateDownload(log.id, downloadId, status.ordinal)
            emit(dao.getMetaFsLog(log.id))
        }.flowOn(ioDispatcher)

    fun updateTabshot(tabId: Long, tabshot: String)
    {
        CoroutineScope(ioDispatcher).launch {
            zoneDao.updateTabshot(tabId, tabshot)
        }
    }
}
