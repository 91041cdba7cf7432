/*
 * Maps the speed_dial table and adds a favicon_id column that defaults to 0 in the schema;
 * inheritSuperIndices keeps any indices declared on parent classes.
 */
package com.torbelix.android.speeddial.main.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import java.util.Date

@Entity(tableName = "speed_dial", inheritSuperIndices = true)
class SpeedDialEntity(
    id: Long,
    state: Byte,
    creationTime: Date,
    name: String,
    clickUrl: String,
    imageUrl: String?,
    impressionUrl: String?,
    @ColumnInfo(name = "favicon_id", defaultValue = "0") var faviconId: Long
) : ATileEntity(id, state, creationTime, name, clickUrl, imageUrl, impressionUrl) {
    /**
     * Narrower than the parent's check: only another SpeedDialEntity with the same id is equal.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            other is SpeedDialEntity && other.id == id
        } catch (exc: Exception) {
            false
        }
    }

    /**
     * Derives the hash from the id only, consistent with equals.
     */
    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "SpeedDial $id(F$faviconId) [$clickUrl: $name]"
    }
}
