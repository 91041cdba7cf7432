/*
 * Defines amp_tile_view and its row type. The view holds only tiles with active = 1, newest
 * cr_time first, each with the file name of its favicon.
 */
package com.torbelix.android.amp.tiles.data.model

import androidx.room.ColumnInfo
import androidx.room.DatabaseView

/**
 * An active sponsored tile with its cached favicon file, newest first.
 */
@DatabaseView(
    viewName = "amp_tile_view",
    value = "SELECT A._id, A.cr_time, A.name, A.click_url, A.impression_url, A.favicon_id, A.image_url AS favicon_url, FA.file_name AS favicon_path "
            + "FROM amp_tile A LEFT OUTER JOIN favicons FA ON(A.favicon_id = FA._id) "
            + "WHERE A.active = 1 ORDER BY A.cr_time DESC"
)
/**
 * The LEFT OUTER JOIN keeps tiles with no matching favicons row and gives them a null
 * favicon_path. favicon_url is the tile's own image_url.
 */
data class AmpTileView(
    @ColumnInfo(name = "_id") val id: Long,
    @ColumnInfo(name = "cr_time") val creationTime: Long,
    @ColumnInfo(name = "name") val name: String,
    @ColumnInfo(name = "click_url") val url: String,
    @ColumnInfo(name = "impression_url") val impressionUrl: String?,
    @ColumnInfo(name = "favicon_id") val faviconId: Long,
    @ColumnInfo(name = "favicon_url") val faviconUrl: String?,
    @ColumnInfo(name = "favicon_path") val faviconPath: String?
)
