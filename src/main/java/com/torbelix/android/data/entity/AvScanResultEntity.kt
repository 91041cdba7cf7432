/*
 * Stores one row per scan with its counts of scanned files, threats and deleted files. id and
 * cr_time sit outside the constructor, so a caller builds the row from the counts alone.
 */
package com.torbelix.android.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "av_scan_result")
data class AvScanResultEntity(
    @ColumnInfo(name = "files_scanned")
    var filesScanned: Int,
    @ColumnInfo(name = "threats_found")
    var threatsFound: Int,
    @ColumnInfo(name = "deleted_files")
    var deletedFiles: Int
) {
    /**
     * Left at 0, Room assigns the next key when the row is inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0L

    /**
     * Set when the object is built, not when it is stored.
     */
    @ColumnInfo(name = "cr_time")
    var creationTime: Date = Date()
}
