/*
 * Room entity for one web_shield_statistics row: a time stamp and the malware count recorded for
 * it, which defaults to 1.
 */
package com.torbelix.android.privacystatistics.webshield

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "web_shield_statistics")
data class WebShieldStatisticsEntity(
    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date,

    @ColumnInfo(name = "malware_count")
    var malwareCount: Int = 1
) {
    /**
     * Left at 0 so that Room generates the key on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
