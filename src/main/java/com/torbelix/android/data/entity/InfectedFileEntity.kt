/*
 * Stores one flagged file per row, linked to its scan through scan_result_id, with an Int deleted
 * flag that the DAO treats as not deleted when it is 0.
 */
package com.torbelix.android.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.PrimaryKey

/**
 * Because of CASCADE, deleting a scan row also deletes all of its flagged-file rows.
 */
@Entity(
    foreignKeys = [
        ForeignKey(
            entity = AvScanResultEntity::class,
            parentColumns = arrayOf("_id"),
            childColumns = arrayOf("scan_result_id"),
            onDelete = ForeignKey.CASCADE
        )
    ],
    tableName = "av_flagged_file"
)
data class InfectedFileEntity(
    @ColumnInfo(name = "scan_result_id")
    var scanResultId: Long,

    @ColumnInfo(name = "file_name")
    var fileName: String,

    @ColumnInfo(name = "deleted")
    var isDeleted: Int,
) {
    // Left at 0, the key is generated on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0L
}
