/*
 * Defines a mutable security zone model whose fields map to database columns, with the name, two
 * privacy flags, preset ID and tab count. The preset enum is resolved from the stored preset ID on
 * each read, and equality and hashing cover all six fields.
 */
package com.torbelix.android.repo.entities.zone.model

import androidx.room.ColumnInfo
import com.torbelix.android.repo.data.IModel
import java.util.Objects

/**
 * Security Zone model
 *
 * Contains the security zone parameters as well as IDs of the related parameterized entities
 */
open class Zone(@field:ColumnInfo(name = "_id") override var id: Long, var name: String
                   , @ColumnInfo(name = "dntrack", defaultValue = "false") var isDoNotTrack: Boolean
                   , @ColumnInfo(name = "delete_tabs", defaultValue = "false") var isDeleteTabs: Boolean
                   , @ColumnInfo(name = "preset_id", defaultValue = "1") var presetId: Int, @ColumnInfo(name = "tab_count") var tabCount: Int) : IModel {

    /**
     * Returns the ZoneSecurityPreset based on its identifier.
     * @return The preset.
     */
    val preset: ZoneSecurityPreset
        get() = ZoneSecurityPreset.byId(presetId)

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        // Requires the exact same class, so a subclass such as ZoneModel never equals a plain
        // Zone, even when every field matches.
        if (obj == null || javaClass != obj.javaClass) {
            return false
        }
        val zone = obj as Zone
        return (id == zone.id
                && isDoNotTrack == zone.isDoNotTrack
                && isDeleteTabs == zone.isDeleteTabs
                && presetId == zone.presetId
                && tabCount == zone.tabCount
                && name == zone.name)
    }

    /**
     * Hashes the same six fields that equals compares, so equal zones always share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, name, isDoNotTrack, isDeleteTabs, presetId, tabCount)
    }

    /**
     * Reads preset, so every call goes through ZoneSecurityPreset.byId with the current presetId.
     */
    override fun toString(): String {
        return "[" + javaClass.simpleName + " " + preset + " " + id + " (" + name + ")]"
    }
}
