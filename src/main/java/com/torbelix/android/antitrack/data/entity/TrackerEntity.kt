/*
 * Room table row for one tracker URL with its category, level, blocked count and hour stamp, tied
 * to a parent anti_track_stats row through anti_track_stats_id. Deleting that parent deletes its
 * trackers by cascade, and inserting a tracker whose id names no existing stats row breaks the
 * foreign key.
 */
package com.torbelix.android.antitrack.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey
import com.torbelix.android.antitrack.util.TrackingCategory
import com.torbelix.android.antitrack.util.TrackingLevel
import java.util.Date

/**
 * The index on anti_track_stats_id lets the cascade and per-stats lookups find child rows without
 * scanning the whole table.
 */
@Entity(
    tableName = "trackers",
    foreignKeys = [
        ForeignKey(entity = AntiTrackStatsEntity::class, parentColumns = ["_id"], childColumns = ["anti_track_stats_id"], onDelete = ForeignKey.CASCADE)],
    indices = [Index(value = ["anti_track_stats_id"])]
)
data class TrackerEntity(

    @ColumnInfo(name = "url")
    var url: String,

    @ColumnInfo(name = "category")
    var category: TrackingCategory,

    @ColumnInfo(name = "blocked_count")
    var blockedCount: Int,

    @ColumnInfo(name = "level")
    var level: TrackingLevel,

    @ColumnInfo(name = "anti_track_stats_id")
    var antiTrackStatsId: Long,

    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date

) {

    /**
     * Body-declared, so data class equality skips it; 0 marks a row Room has not yet inserted.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long = 0
}
