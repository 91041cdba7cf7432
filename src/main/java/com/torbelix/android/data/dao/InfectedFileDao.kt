/*
 * Room access to av_flagged_file, where each row is one file flagged during one scan. The queries
 * select rows by scan_result_id and by the deleted flag, whose default of 0 picks files not yet
 * marked deleted. updateDeleteInfo sets that flag, which removes the file from later not-deleted
 * results. It matches on file_name alone, so a file named in several scans is updated in all of
 * them.
 */
package com.torbelix.android.data.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import com.torbelix.android.data.entity.InfectedFileEntity
import kotlinx.coroutines.flow.Flow

@Dao
abstract class InfectedFileDao {
    @Upsert
    @JvmSuppressWildcards
    abstract suspend fun insertAll(entities: List<InfectedFileEntity>)

    @Query("SELECT * FROM av_flagged_file WHERE scan_result_id = :scanId AND deleted = :deleted")
    abstract fun getAvInfectedFilesNotDeleted(
        scanId: Long,
        deleted: Int = 0
    ): List<InfectedFileEntity>?

    @Query("SELECT * FROM av_flagged_file WHERE scan_result_id = :scanId AND deleted = :deleted")
    abstract fun loadAvInfectedFilesNotDeleted(
        scanId: Long,
        deleted: Int = 0
    ): Flow<List<InfectedFileEntity>>

    /**
     * Returns names rather than entities, and getAvInfectedFiles below returns every name for the
     * scan whatever its deleted flag.
     */
    @Query("SELECT file_name FROM av_flagged_file WHERE scan_result_id = :scanId AND deleted = :deleted")
    abstract fun getAvInfectedFileNotDeletedNames(
        scanId: Long,
        deleted: Int = 0
    ): List<String>?

    @Query("SELECT file_name FROM av_flagged_file WHERE scan_result_id = :scanId")
    abstract fun getAvInfectedFiles(scanId: Long): List<String>?


    @Query("UPDATE av_flagged_file SET deleted = :isDeleted WHERE file_name = :fileName")
    @Transaction
    abstract fun updateDeleteInfo(fileName: String, isDeleted: Int)
}
