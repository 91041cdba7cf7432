package com.torbelix.android.sync.models

import androidx.room.ColumnInfo
import com.torbelix.android.repo.data.IModel
import com.torbelix.android.utils.TentaUtils
import java.util.Date

/**
 * Room row for a visited page in a zone; lastAccessTime defaults to CURRENT_TIMESTAMP in the
 * database. Instances sort by zone, then by access time.
 */
class ZoneHistory(@field:ColumnInfo(name = "_id") override var id: Long, @field:ColumnInfo(name = "zone_id") val zoneId: Long, @field:ColumnInfo(name = "url")
                  val url: String, @field:ColumnInfo(name = "title")
                  val title: String, @field:ColumnInfo(name = "favicon") var favicon: String?, @field:ColumnInfo(name = "last_access_time", defaultValue = "CURRENT_TIMESTAMP") val lastAccessTime: Date) : IModel, Comparable<ZoneHistory> {

    /**
     * Orders by zoneId first, then by lastAccessTime, older first: same zone with times 1000 and
     * 2500 gives -1500, returned as -1. The difference is reduced to -1, 0 or 1.
     */
    override fun compareTo(other: ZoneHistory): Int {
        var long = zoneId - other.zoneId
        if (long == 0L) long = lastAccessTime.time - other.lastAccessTime.time
        return if (long < 0) -1 else if (long > 0) 1 else 0
    }

    /**
     * Formats the access time with TentaUtils.DF_LOG; url and title are not included.
     */
    override fun toString(): String {
        return "[ZoneHistory " + id + "/" + zoneId +
                ": " + TentaUtils.DF_LOG.format(lastAccessTime) +
                "), favicon: " + favicon + "]"
    }
}
