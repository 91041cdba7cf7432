package com.torbelix.android.legacy.repo

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

@Entity(
    tableName = "legacydata",
    indices = [Index(unique = true, value = ["name"])],
)
class LegacyDataEntity(
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    var id: Long,
    @ColumnInfo(name = "name")
    var name: String,
    @ColumnInfo(name = "value")
    var value: String?,
) {

    /**
     * Formats a row as, for example, "[3]: token = abc", and appends the text null when value is
     * null.
     */
    override fun toString(): String = buildString {
        append("[${id}]: ")
        append(name)
        append(" = ")
        append(value)
    }
}
