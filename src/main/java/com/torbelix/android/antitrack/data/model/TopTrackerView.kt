/*
 * Defines a read-only Room view that counts blocked tracker rows for each anti-track stats entry,
 * alongside its domain.
 */
package com.torbelix.android.antitrack.data.model

import androidx.room.ColumnInfo
import androidx.room.DatabaseView
import java.util.Date

/**
 * Each group is one anti_track_stats row, so a domain with 3 tracker rows gets blocked_count 3;
 * hour_stamp comes from a row in that group.
 */
@DatabaseView(
    viewName = "trackers_view",
    value = "SELECT ats._id AS id, " +
        "ats.domain AS domain, " +
        "t.hour_stamp AS hour_stamp, " +
        "COUNT(t._id) AS blocked_count " +
        "FROM trackers t " +
        "JOIN anti_track_stats ats ON t.anti_track_stats_id = " +
        "ats._id " +
        "GROUP BY anti_track_stats_id"
)
class TopTrackerView(
    @ColumnInfo(name = "id")
    val id: Long,
    @ColumnInfo(name = "hour_stamp")
    var hourStamp: Date,
    @ColumnInfo(name = "domain")
    var domain: String,
    @ColumnInfo(name = "blocked_count")
    var blockedCount: Int,
)
