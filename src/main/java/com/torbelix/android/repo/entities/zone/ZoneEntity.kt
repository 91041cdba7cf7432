package com.torbelix.android.repo.entities.zone

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.Date
import java.util.Locale

/**
 * Security Zone entity
 *
 * Contains only the basic security zone parameters
 */
@Entity(tableName = "zones", inheritSuperIndices = true)
class ZoneEntity(id: Long, state: Byte, creationTime: Date, var name: String
                    , @ColumnInfo(name = "dntrack", defaultValue = "false") var isDoNotTrack: Boolean = false
                    , @ColumnInfo(name = "delete_tabs", defaultValue = "false") var isDeleteTabs: Boolean = false
                    , @ColumnInfo(name = "preset_id", defaultValue = "1") var presetId: Int = 1) : ATentaData(id, state, creationTime) {

    /** Creates completely default zone entity only with the provided name.  */
    @Ignore
    constructor(name: String) : this(0L, 1, Date(), name)

    /**
     * Creates new entity with the provided zone name and security settings.
     * @param name The name to be assigned to the zone
     */
    @Ignore
    constructor(name: String, isDoNotTrack: Boolean, isDeleteTabs: Boolean, presetId: Int) : this(0L, 1, Date(), name, isDoNotTrack, isDeleteTabs, presetId)

    /**
     * Locale.US keeps the id in ASCII digits on any device locale, e.g. "[ZoneEntity 3 (Work)]".
     */
    override fun toString(): String {
        return String.format(Locale.US, "[%s %d (%s)]", "ZoneEntity", id, name)
    }
}
