package com.torbelix.android.metafs.repo.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

import com.torbelix.android.metafs.repo.entities.MetaFsDownloadEntity
import com.torbelix.android.metafs.repo.entities.MetaFsLogEntity
import com.torbelix.android.metafs.repo.models.MetaFsDownload
import com.torbelix.android.metafs.repo.models.MetaFsDownloadCounter
import com.torbelix.android.metafs.repo.models.MetaFsLog

import kotlinx.coroutines.flow.Flow

/**
 * Abstract class rather than interface so that startDownload can chain the generated DAO calls and
 * re-read the stored row in one method body.
 */
@Dao
abstract class MetaFsDao {

    /**
     * Returns the row id of the stored log; startDownload reuses it as the id of the matching
     * download row.
     */
    @Upsert
    abstract fun insertLog(entity: MetaFsLogEntity): Long

    /**
     * The entity's id must be an existing log id: downloads_view joins the two tables on D._id =
     * L._id, so a download without a log of the same id never shows up.
     */
    @Upsert
    abstract fun insertDownload(entity: MetaFsDownloadEntity)

    //----------------------------------------------------------------------------------------------------------------------------------------------------
    // Transactions

    /**
     * The specified [download] should have a 0 ID
     * @param download (new) download to be inserted, should have 0 ID
     * @return the newly inserted [MetaFsLog]
     */
    @Transaction
    open fun startDownload(download: MetaFsDownload): MetaFsLog? {
        // The log row is written first because its generated id is the only link to the download
        // row inserted after it.
        val log = download.log
        // State is fixed to 1 and the log's logTime becomes the row's creation time, which queries
        // read back as cr_time / log_time.
        val logId = this.insertLog(
            MetaFsLogEntity(
                log.id,
                1, // state
                log.logTime,
                log.fileName,
                log.filePath,
                log.isLocal,
                log.fileSize,
                log.operationStatus,
                log.operationType
            )
        )
        // Reuses logId as the download id, so getDownload(logId) and getMetaFsLog(logId) address
        // the same pair.
        this.insertDownload(
            MetaFsDownloadEntity(
                logId,
                1, // state
                download.downloadTime,
                download.url,
                download.cookie,
                download.zoneId,
                download.origin,
                download.totalSize,
                download.validator
            )
        )
        // Reads the row back so the caller gets the generated id instead of the 0 it passed in;
        // returns null if the row cannot be read.
        return this.getMetaFsLog(logId)
    }

    /**
     * Delete all log entries matching the given fields
     * @param local the local flag a log must match in order to be deleted
     * @param filePath the file path string a log must match in order to be deleted
     */
    @Transaction
    @Query("DELETE FROM metafs_logs WHERE local = :local AND file_path = :filePath")
    abstract fun removeLogs(local: Boolean, filePath: String)

    /**
     * Matches only entries below filePath, never filePath itself. For "/a/b" it deletes "/a/b/c"
     * and "/a/b/c/d" but keeps "/a/b" and "/a/bc". Call removeLogs as well to drop the entry
     * itself.
     */
    @Transaction
    @Query("DELETE FROM metafs_logs WHERE local = :local AND file_path LIKE (REPLACE(REPLACE(REPLACE(:filePath, '\\', '\\\\'), '%', '\\%'), '_', '\\_')||'/%') ESCAPE '\\'")
    abstract fun removeLogsLike(local: Boolean, filePath: String)

    /**
     * Delete an arbitrary number of [MetaFsLog], each sharing the same operation type and local properties, with the exception of the [limit] recent ones
     * @param ofType the [operationType][MetaFsLog.operationType] to apply when selecting logs
     * @param local the local flag a log must match in order to be deleted
     * @param limit the maximum number of recent records to be kept for the given operation type/local pair
     * @return the number of deleted rows
     */
    @Transaction
    @Query("DELETE FROM metafs_logs WHERE operation_type = :ofType AND local = :local AND _id NOT IN (SELECT _id FROM metafs_logs WHERE operation_type = :ofType AND local = :local ORDER BY cr_time DESC LIMIT :limit)")
    abstract fun removeRecents(ofType: Int, local: Boolean, limit: Int): Int

    /**
     * Delete the [MetaFsLog] entries of the given operation type and statuses, with the exception of the [limit] recent ones
     * @param ofType the [operationType][MetaFsLog.operationType] to apply when selecting logs
     * @param ofStatus the statuses a log must have in order to be deleted
     * @param limit the maximum number of recent records to be kept
     * @return the number of deleted rows
     */
    @Transaction
    @Query("DELETE FROM metafs_logs WHERE operation_type = :ofType AND operation_status IN (:ofStatus) AND _id NOT IN (SELECT _id FROM metafs_logs WHERE operation_type = :ofType AND operation_status IN (:ofStatus) ORDER BY cr_time DESC LIMIT :limit)")
    abstract suspend fun removeDownloadHistory(ofType: Int, ofStatus: IntArray?, limit: Int): Int

    /**
     * Exact path match only; entries below the renamed folder are moved by renameLogPathSync.
     */
    @Transaction
    @Query("UPDATE metafs_logs SET file_name = :newName, file_path = :newPath WHERE local = :local AND file_path = :path")
    abstract fun renameLogFile(local: Boolean, path: String, newName: String?, newPath: String?)

    /**
     * SUBSTR is 1-based, so pathSize is the position of the first kept character. Renaming "/a/b"
     * to "/x" with pathMatch "/a/b/%" and pathSize 5 turns "/a/b/c" into "/x" + "/c" = "/x/c".
     * pathMatch is used as given, so the caller supplies the wildcard.
     */
    @Transaction
    @Query("UPDATE metafs_logs SET file_path = (:newPath || SUBSTR(file_path, :pathSize)) WHERE file_path LIKE :pathMatch AND local = :local")
    abstract suspend fun renameLogPathSync(newPath: String?, pathSize: Int, pathMatch: String?, local: Boolean)

    //----------------------------------------------------------------------------------------------------------------------------------------------------
    // Queries

    /**
     * Update the progress state of a specific download, identified by the [logId]
     * @param logId the ID of the associated [MetaFsLog]
     * @param fileSize the file size to be set
     * @param status the status to be set
     * @return the amount of entries affected by this operation
     */
    @Query("UPDATE metafs_logs SET file_size = :fileSize, operation_status = :status WHERE _id = :logId")
    abstract fun updateDownload(logId: Long, fileSize: Long, status: Int): Int

    /**
     * Load only the most recent records of the specified [ofType], having a status part of the provided [ofStatus],
     * and located in one of the given [storages].
     * @param ofType     The operation type we want to load
     * @param ofStatus   A list of [states][IMetaFsOperation.Status] we want to include when selecting log records
     * @param storages   The storage locations, internal/external
     * @param limit      The max amount of records that should be retrieved
     * @return An ordered (DESC) [List] of last used [MetaFsLog] entries
     */
    @Query("SELECT file_name, file_path, local, file_size, operation_status, operation_type, _id, cr_time as log_time FROM metafs_logs WHERE operation_type = :ofType AND operation_status IN (:ofStatus) AND local IN (:storages) ORDER BY cr_time DESC LIMIT :limit")
    abstract fun getLogs(ofType: Int, ofStatus: IntArray?, storages: IntArray?, limit: Int): List<MetaFsLog>

    /**
     * @param ofType
     * @param progressStatuses indicate which statuses will be counted as "in progress"
     * @param completeStatuses indicate which statuses will be counted as "completed"
     * @param local
     * @return A [Flow] that can be observed for changes to [MetaFsDownloadCounter]
     */
    @Query("SELECT COALESCE(COUNT(CASE WHEN operation_status IN (:progressStatuses) THEN _id END),0) AS progress, COALESCE(COUNT(CASE WHEN operation_status IN (:completeStatuses) THEN _id END),0) AS complete FROM metafs_logs WHERE operation_type = :ofType AND local = :local")
    abstract fun loadDownloadCounter(
        ofType: Int,
        progressStatuses: IntArray?,
        completeStatuses: IntArray?,
        local: Boolean
    ): Flow<MetaFsDownloadCounter>


    /**
     * One-shot count over the same filter that loadDownloadCounter uses per status group; it is
     * not observed for changes.
     */
    @Query("SELECT COUNT(*) FROM metafs_logs WHERE operation_type = :ofType AND operation_status IN (:ofStatus) AND local = :local")
    abstract fun countLogs(ofType: Int, ofStatus: IntArray?, local: Boolean): Int

    // MetaFS Downloads

    /**
     * @param id The ID of the desired download
     * @return A [MetaFsDownload] instance or [null] if not found
     */
    @Query("SELECT _id, download_time, url, cookie, zone_id, origin, total_size, validator, l__id, l_file_name, l_file_path, l_local, l_file_size, l_operation_status, l_operation_type, l_log_time FROM downloads_view WHERE _id = :id;")
    abstract fun getDownload(id: Long): MetaFsDownload?

    /**
     * @param ofType     The operation type we want to load
     * @param ofStatus   A list of [states][IMetaFsOperation.Status] we want to include when selecting download entries
     * @return A [Flow] providing the requested entries
     */
    @Query("SELECT _id, download_time, url, cookie, zone_id, origin, total_size, validator, l__id, l_file_name, l_file_path, l_local, l_file_size, l_operation_status, l_operation_type, l_log_time FROM downloads_view WHERE l_operation_type = :ofType AND l_operation_status IN (:ofStatus) ORDER BY _id;")
    abstract fun loadDownloads(ofType: Int, ofStatus: IntArray): Flow<List<MetaFsDownload>>

    /**
     * Same query as loadDownloads, returned once as a List instead of an observed Flow; rows are
     * in ascending id, i.e. creation, order.
     */
    @Query("SELECT _id, download_time, url, cookie, zone_id, origin, total_size, validator, l__id, l_file_name, l_file_path, l_local, l_file_size, l_operation_status, l_operation_type, l_log_time FROM downloads_view WHERE l_operation_type = :ofType AND l_operation_status IN (:ofStatus) ORDER BY _id;")
    abstract fun getDownloads(ofType: Int, ofStatus: IntArray?): List<MetaFsDownload>


    // MetaFS Logs

    /**
     * @param id The [MetaFsLog] id we want to retrieve
     * @return A [MetaFsLog] instance or [null] if not found
     */
    @Query("SELECT file_name, file_path, local, file_size, operation_status, operation_type, _id, cr_time as log_time FROM metafs_logs WHERE _id = :id")
    abstract fun getMetaFsLog(id: Long): MetaFsLog?
}
