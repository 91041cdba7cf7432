/*
 * Reads and writes speed dial rows with Room. Reads go through speeddial_view, which mixes user
 * speed dials with active sponsored tiles, while writes touch only speed_dial. Flow queries
 * re-emit when the underlying tables change, and the plain ones run synchronously. The favicon
 * queries map a host to a favicon id through tabs_view, map that id to a URL through favicons, and
 * pick the rows still missing a favicon.
 */
package com.torbelix.android.speeddial.main.data.dao

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import kotlinx.coroutines.flow.Flow

@Dao
abstract class CardsDao {
    @Query("SELECT COUNT(DISTINCT _id) FROM speed_dial")
    abstract fun count(): Int

    @Query("SELECT * FROM speeddial_view WHERE _id = :id")
    abstract fun loadSpeedDial(id: Long): Flow<SpeedDial>

    @Query("SELECT * FROM speeddial_view")
    abstract fun loadSpeedDials(): Flow<List<SpeedDial>>

    @Query("SELECT * FROM speeddial_view")
    abstract fun getSpeedDials(): List<SpeedDial>

    /**
     * Returns null when no view row has this id.
     */
    @Query("SELECT * FROM speeddial_view WHERE _id = :id")
    abstract fun getSpeedDial(id: Long): SpeedDial?

    @Transaction
    @Upsert
    abstract suspend fun insert(entity: SpeedDialEntity): Long

    /**
     * Rows are matched by primary key, so an entity with no existing row is not inserted.
     */
    @Transaction
    @Update(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun update(entities: List<SpeedDialEntity>)

    @Transaction
    @Query("DELETE from speed_dial WHERE _id = :speedDialId")
    abstract suspend fun delete(speedDialId: Long)

    /**
     * Removes only rows whose id is 2 or 3 and whose click_url contains the quoted pattern; every
     * other row stays.
     */
    @Query(
        "DELETE from speed_dial WHERE _id in (2,3) AND click_url " + "LIKE '%sponsored-tiles.example/amazon%'"
    )
    abstract suspend fun deleteAmazonTile()

    @Query(
        "SELECT COALESCE(favicon_id, 0) as fav_id FROM tabs_view "
                + "WHERE address_url LIKE ('%'||:pageHost||'%') ORDER BY fav_id "
                + "DESC LIMIT 1"
    )
    abstract fun getFaviconIdInternal(pageHost: String?): Long

    @Query("SELECT icon_url FROM favicons WHERE _id = :faviconId")
    abstract fun getFaviconUrlInternal(faviconId: Long): String?

    @Query("UPDATE speed_dial SET image_url = :faviconUrl, favicon_id = :faviconId WHERE _id IN (:speedDialIds)")
    abstract fun updateSpeedDialFavicon(
        speedDialIds: LongArray, faviconUrl: String, faviconId: Long
    )

    @Query(
        "SELECT _id FROM speed_dial WHERE impression_url IS NOT NULL "
                + "AND click_url LIKE ('%'||:pageHost||'%') "
                + "AND (favicon_id = 0 OR image_url IS NULL OR image_url = '')"
    )
    abstract fun getSpeedDialIdsWithMissingFaviconForHost(pageHost: String): LongArray?
}
