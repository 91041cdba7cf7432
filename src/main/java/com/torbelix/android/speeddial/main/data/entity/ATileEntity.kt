/*
 * Base for tile rows: adds the name and URL columns to the id, state and creation time kept by
 * ATentaData.
 */
package com.torbelix.android.speeddial.main.data.entity

import androidx.room.ColumnInfo
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.Date

abstract class ATileEntity(
    id: Long,
    state: Byte,
    creationTime: Date,
    @ColumnInfo(name = "name") var name: String,
    @ColumnInfo(name = "click_url") var clickUrl: String,
    @ColumnInfo(name = "image_url") var imageUrl: String?,
    @ColumnInfo(name = "impression_url") var impressionUrl: String?
) : ATentaData(id, state, creationTime) {

    /**
     * Equality and hashing rest on id alone, so two copies of the same row with different field
     * values still match in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        return try {
            other is ATileEntity && other.id == id
        } catch (exc: Exception) {
            false
        }
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    override fun toString(): String {
        return "SpeedDial $id [$clickUrl: $name]"
    }
}
