/*
 * Room entity for one page a user saw in a zone, stored in zone_history. The unique index on
 * zone_id plus url allows only one row per URL in each zone, and the cascading foreign key deletes
 * these rows when their zone is deleted. Sync state comes through ISyncy: the two id strings and
 * the synced flag. createRemote builds a row from remote data, and toString renders one log line.
 */
package com.torbelix.android.sync.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import com.torbelix.android.repo.entities.zone.ZoneEntity
import com.torbelix.android.repo.main.entities.ATentaData
import com.torbelix.android.utils.TentaUtils
import kotlin.jvm.JvmStatic
import java.util.Date

/**
 * An entity to hold historical data that user saw in a zone.
 */
@Entity(
        tableName = "zone_history",
        foreignKeys = [ForeignKey(entity = ZoneEntity::class, childColumns = ["zone_id"],
                parentColumns = ["_id"], onDelete = ForeignKey.CASCADE)],
        indices = [Index("zone_id"), Index("zone_id", "url", unique = true)],
        inheritSuperIndices = true
)
/**
 * id, state and creationTime go straight to ATentaData, which holds them; every other parameter
 * maps to its own column.
 */
class ZoneHistoryEntity(

        id: Long,
        state: Byte,
        creationTime: Date,

        @ColumnInfo(name = "zone_id")
        val zoneId: Long,

        @ColumnInfo(name = "url")
        var url: String,

        @ColumnInfo(name = "title")
        var title: String?,

        @ColumnInfo(name = "favicon_id", defaultValue = "0")
        var faviconId: Long,

        @ColumnInfo(name = "last_access_time", defaultValue = "0")
        var lastAccessTime: Date,

        @ColumnInfo(name = "id_string")
        override var idString: String?,

        @ColumnInfo(name = "client_id_string")
        override val clientIdString: String?,

        @ColumnInfo(name = "synced", defaultValue = "0")
        override var isSynced: Boolean

) : ATentaData(id, state, creationTime), ISyncy {

    companion object {

        @JvmStatic
        fun createRemote(zoneId: Long, idString: String, clientIdString: String?,
                         title: String?, url: String, lastAccessTime: Date): ZoneHistoryEntity {
            // Fills the fields the caller does not supply: id and faviconId become 0, state
            // becomes 1, and creation time is the current time. Synced is set to true, so the row
            // starts out marked as already synced.
            return ZoneHistoryEntity(0, 1, Date(), zoneId, url, title,
                    0, lastAccessTime, idString, clientIdString, true)
        }
    }

    override fun toString(): String {
        // The log line starts with a check mark for synced rows and "!" for rows still to sync.
        val syncMark = if (isSynced) '\u2713' else '!'
        // Access time and creation time both use the TentaUtils.DF_LOG format.
        val formattedAccessTime = TentaUtils.DF_LOG.format(lastAccessTime)
        val formattedCreationTime = TentaUtils.DF_LOG.format(creationTime)
        val builder = StringBuilder()
                .append(syncMark).append("H[").append(id).append("/").append(zoneId).append(": ")
                .append(formattedAccessTime).append("|").append(formattedCreationTime).append("  ").append(url)
                .append(" (").append(title).append("), favicon: ").append(faviconId)
                .append(", id_string: ").append(idString)
        // A null idString, clientIdString or title is written as the text "null".
        return builder.append(", cid_string: ").append(clientIdString).append("]").toString()
    }
}
