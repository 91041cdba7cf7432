package com.torbelix.android.amp.tiles.data.model

/**
 * A sponsored tile as the tile service delivers it, before it is stored as an AmpTileEntity.
 */
data class AmpTile(
    val id: Long,
    val name: String,
    val url: String,
    val clickUrl: String,
    val imageUrl: String,
    val impressionUrl: String
)
