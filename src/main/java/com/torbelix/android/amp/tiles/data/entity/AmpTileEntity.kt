package com.torbelix.android.amp.tiles.data.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A sponsored tile as stored in amp_tile. Deactivated tiles stay in the table with active = 0 and
 * drop out of amp_tile_view and speeddial_view.
 */
@Entity(tableName = "amp_tile")
data class AmpTileEntity(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "_id") val id: Long = 0,
    @ColumnInfo(name = "cr_time", defaultValue = "0") val creationTime: Long = System.currentTimeMillis(),
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "click_url") val url: String,
    @ColumnInfo(name = "impression_url") val impressionUrl: String?,
    @ColumnInfo(name = "favicon_id", defaultValue = "0") val faviconId: Long = 0,
    @ColumnInfo(name = "image_url") val imageUrl: String?,
    @ColumnInfo(name = "description") val description: String? = null,
    @ColumnInfo(name = "active", defaultValue = "1") val active: Boolean = true
)
