/*
 * Room table row holding a domain with its blocked-attempts count and an hour stamp; the unique
 * index on domain allows only one row per domain.
 */
package com.torbelix.android.antitrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import java.util.Date

@Entity(tableName = "anti_track_stats", indices = [Index(value = ["domain"], unique = true)])
data class AntiTrackStatsEntity(

    @ColumnInfo(name = "domain")
    var domain: String,

    @ColumnInfo(name = "fp_attempts_blocked")
    var fpAttemptsBlocked: Long,

    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date

) {

    /**
     * Declared in the body, so the data class equals, hashCode and copy ignore it; 0 lets Room
     * assign it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
