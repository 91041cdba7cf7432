package com.torbelix.android.privacystatistics.adblock

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "adblock_statistics")
internal data class AdBlockStatisticsEntity(

    /*
     * The statistics are stored per hour which is on a
     * sub-day level (milliseconds), and internally Room stores this
     * as LONG in the DB.
     */

    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date,

    @ColumnInfo(name = "ad_count")
    var adCount: Int
) {
    /**
     * Leaving id at 0 lets Room assign a new row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
