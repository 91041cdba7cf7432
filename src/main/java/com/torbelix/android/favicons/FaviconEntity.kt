package com.torbelix.android.favicons

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index

import com.torbelix.android.repo.main.entities.ATentaData

import java.util.Date

/**
 * Entity representing the favicon table.
 *
 * Favicon entity stored in database.
 *
 * @constructor Creates a new instance of a favicon entity. Use this constructor to recreate an
 * existing entity with identifier.
 */
@Entity(
    tableName = "favicons",
    indices = [Index(value = ["icon_url"], unique = true)],
    inheritSuperIndices = true
)
/**
 * The unique index on icon_url keeps one row per website url. A second row for the same url
 * conflicts on write. Each new instance defaults lastUpdateTime to the current time; the column
 * default of 0 only applies to rows written without that value.
 */
class FaviconEntity(
    id: Long,
    state: Byte,
    creationTime: Date,
    /** The url of the website who owns this icon */
    @ColumnInfo(name = "icon_url") val iconUrl: String,
    /** The file name of the bitmap which is saved into application cache */
    @ColumnInfo(name = "file_name") val fileName: String,
    /** The last modification date of this record */
    @ColumnInfo(name = "last_update", defaultValue = "0") val lastUpdateTime: Date = Date()) :
    ATentaData(id, state, creationTime) {

    /**
     * Constructor used for creating the first instance of the favicon entity (for the first insert).
     *
     * @param iconUrl Favicon owner's website url.
     * @param fileName The file name of the bitmap which is saved into application cache.
     */
    @Ignore
    constructor(iconUrl: String, fileName: String) : this(
        0, 1, Date(),
        iconUrl, fileName, Date()
    )

    /**
     * Dates and state are left out, so two records can print identically.
     */
    override fun toString(): String {
        return "[FaviconEntity $id: $iconUrl ($fileName)]"
    }

}
