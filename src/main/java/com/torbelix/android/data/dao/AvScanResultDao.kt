/*
 * Room access to the av_scan_result table: it upserts a scan summary, finds the newest scan as the
 * row with the highest _id, and reads or rewrites per-scan counters. Each get method blocks and
 * returns one value, while its load twin runs the same query as a Flow that emits again when the
 * table changes.
 */
package com.torbelix.android.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.torbelix.android.data.entity.AvScanResultEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AvScanResultDao {
    @Upsert
    abstract suspend fun insert(entity: AvScanResultEntity): Long?

    @Query("SELECT _id FROM av_scan_result ORDER BY _id DESC LIMIT 1")
    abstract fun getLastScanResultId(): Long

    /**
     * The nullable element lets this flow emit null while the table has no scan rows.
     */
    @Query("SELECT _id FROM av_scan_result ORDER BY _id DESC LIMIT 1")
    abstract fun loadLastScanResultId(): Flow<Long?>

    @Query("SELECT threats_found FROM av_scan_result WHERE _id = :scanId")
    abstract fun getAvInfectedFilesCountByScanId(scanId: Long): Int

    @Query("SELECT threats_found FROM av_scan_result WHERE _id = :scanId")
    abstract fun loadAvInfectedFilesCountByScanId(scanId: Long): Flow<Int>

    @Query("SELECT deleted_files FROM av_scan_result WHERE _id = :scanId")
    abstract fun getAvDeletedFilesCountByScanId(scanId: Long): Int

    /**
     * The count is written to deleted_files, which getAvDeletedFilesCountByScanId reads back, and
     * threats_found is left as it is.
     */
    @Query("UPDATE av_scan_result SET deleted_files = :infectedFilesCount WHERE _id = :scanId")
    @Transaction
    abstract fun updateInfectedFilesCount(infectedFilesCount: Int, scanId: Long)
}
