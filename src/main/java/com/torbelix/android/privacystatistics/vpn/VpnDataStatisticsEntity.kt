package com.torbelix.android.privacystatistics.vpn

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "vpn_data_statistics")
internal data class VpnDataStatisticsEntity(

    /*
     * The statistics are stored per hour, and internally Room stores
     * this as a LONG type in the DB (msec on a sub-day level).
     */

    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date,

    @ColumnInfo(name = "data_size")
    var dataSize: Long
) {
    /**
     * Leaving id at 0 lets Room assign a new row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
