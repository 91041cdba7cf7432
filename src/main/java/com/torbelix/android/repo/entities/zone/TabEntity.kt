package com.torbelix.android.repo.entities.zone

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Ignore
import androidx.room.Index
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.Date

/**
 * WebTab entity
 */
@Entity(tableName = "tabs", indices = [Index(value = ["zone_id"])], inheritSuperIndices = true
    , foreignKeys = [ForeignKey(entity = ZoneEntity::class, parentColumns = ["_id"], childColumns = ["zone_id"], onDelete = ForeignKey.CASCADE)])
/**
 * Deleting a zone row deletes its tabs through the CASCADE foreign key. zone_id is indexed so the
 * cascade and per-zone lookups need not scan the table. lastAccessTime defaults to when the object
 * is built, not when it is stored.
 */
class TabEntity(id: Long, state: Byte, creationTime: Date, @field:ColumnInfo(name = "zone_id") val zoneId: Long, @field:ColumnInfo(name = "tabimg") val tabImage: String?, @field:ColumnInfo(name = "lastaccess") var lastAccessTime: Long = System.currentTimeMillis(), @field:ColumnInfo(name = "desktopuseragent") val isDesktopUserAgent: Boolean, @field:ColumnInfo(name = "pagestate", typeAffinity = ColumnInfo.BLOB) @Deprecated("") val pageState: ByteArray?) : ATentaData(id, state, creationTime) {

    /**
     * Creates new entity only with the provided zone ID.
     * All the rest of the properties are set to default values.
     * @param zoneId The zone identifier to be associated with this tab
     */
    @Ignore
    constructor(zoneId: Long) : this(0L, 1, Date(), zoneId, null as String?, System.currentTimeMillis(), false, null as ByteArray?)

    /**
     * Prints only the id and the zone, e.g. "[TabEntity 5 in zone 2]". The image and page state
     * blob are left out.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("[TabEntity ")
        sb.append(id)
        sb.append(" in zone ")
        sb.append(zoneId)
        sb.append("]")
        return sb.toString()
    }
}
