/*
 * Declares the Room queries on amp_tile: counting, inserting, editing and deactivating tiles, and
 * observing the active ones through amp_tile_view as a Flow.
 */
package com.torbelix.android.amp.tiles.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.torbelix.android.amp.tiles.data.entity.AmpTileEntity
import com.torbelix.android.amp.tiles.data.model.AmpTileView
import kotlinx.coroutines.flow.Flow

/**
 * Stores the sponsored tiles; reads go through amp_tile_view.
 */
@Dao
abstract class AmpTileDao {

    @Query("SELECT COUNT(*) FROM amp_tile")
    abstract fun count(): Int

    /**
     * The row stays in amp_tile; the view's active = 1 filter then hides it.
     */
    @Query("UPDATE amp_tile SET active = 0 WHERE _id = :tileId")
    abstract suspend fun deactivate(tileId: Long)

    @Query("SELECT * FROM amp_tile_view")
    abstract fun getAll(): Flow<List<AmpTileView>>

    @Insert
    abstract suspend fun insert(ampTileEntity: AmpTileEntity): Long

    /**
     * Returns rows changed, which is 1 when the id exists and 0 otherwise, because _id is the
     * primary key.
     */
    @Query("UPDATE amp_tile SET image_url = :icon, name = :title, click_url = :url, description = :description WHERE _id = :id")
    abstract suspend fun update(id: Long, icon: String?, title: String, url: String, description: String?): Int
}
