package com.torbelix.android.privacystatistics.realip

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "real_ip_statistics")
internal data class RealIpStatisticsEntity(

    /*
     * The statistics are stored per hour, and internally Room stores
     * this as a LONG type in the DB (msec on a sub-day level).
     */

    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date,

    @ColumnInfo(name = "domain_count")
    var domainCount: Long
) {
    /**
     * Leaving id at 0 lets Room assign a new row id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
