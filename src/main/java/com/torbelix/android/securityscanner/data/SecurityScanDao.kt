/*
 * Room DAO for the scan header row and its per-type result rows. Callers read the header as a
 * SecurityScan, either as an observable Flow or once as a blocking call. startScan(scan) writes
 * the header and then all results inside one transaction.
 */
package com.torbelix.android.securityscanner.data

import androidx.annotation.WorkerThread
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.torbelix.android.securityscanner.model.SecurityScan
import kotlinx.coroutines.flow.Flow

/**
 * Data Access Object for the Security Scanner module, defines the code responsible of querying the
 * local database.
 */
@Dao
abstract class SecurityScanDao {

    /**
     * The Flow emits again whenever Room invalidates the queried table.
     */
    @Query("SELECT * FROM security_scan_header LIMIT 1")
    @Transaction
    abstract fun loadScanResults(): Flow<SecurityScan>

    /**
     * Rows are keyed by (active, scan_type), so a repeated scan type replaces its earlier row.
     */
    @Upsert
    abstract fun initScanResults(scans: List<SecurityScanEntity>): LongArray

    @Upsert
    abstract fun addScanResult(scan: SecurityScanEntity): Long

    /**
     * The header is keyed by active, which defaults to 1, so each new scan replaces the single
     * header row.
     */
    @Upsert
    abstract fun startScan(header: SecurityScanHeaderEntity): Long

    /**
     * Matches on active and changes nothing when no header row exists yet.
     */
    @Update
    @Transaction
    @WorkerThread
    abstract fun updateScanHeader(header: SecurityScanHeaderEntity)

    /**
     * Returns null when the header table is empty.
     */
    @Query("SELECT * FROM security_scan_header LIMIT 1")
    abstract fun getScanResults(): SecurityScan?

    @Transaction
    @WorkerThread
    open fun startScan(scan: SecurityScan) {
        // Exceptions from either write are caught here and are not passed to the caller.
        try {
            val pk = startScan(header = scan.header)
            val insertedIDs = initScanResults(scans = scan.scans)
            // message supplier, never emitted
            val resultMessage = { "start scan result: $pk, inserted: $insertedIDs" }
        } catch (e: Exception) {
            // message supplier, never emitted
            val errorMessage = { e.message ?: e.toString() }
        }
    }

}
