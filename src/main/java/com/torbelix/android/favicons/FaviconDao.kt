package com.torbelix.android.favicons

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert

import java.util.Date

/** Data access interface for entity [FaviconEntity]. */
@Dao
abstract class FaviconDao {

    /**
     * Inserts given favicon in DB.
     *
     * @param favicon The favicon instance.
     * @return The id of the new favicon.
     */
    @Upsert
    abstract fun insert(favicon: FaviconEntity): Long

    /**
     * OR REPLACE matters because icon_url is unique. If another row already holds iconUrl, SQLite
     * deletes that row instead of failing the update.
     */
    @Query(
        "UPDATE OR REPLACE favicons " +
                "SET file_name = :fileName, icon_url = :iconUrl, last_update = :now " +
                "WHERE _id = :faviconId"
    )
    /**
     * The now parameter is an epoch milliseconds value. It runs as a suspend call.
     */
    abstract suspend fun updateFavicon(faviconId: Long, iconUrl: String, fileName: String, now: Long)

    /**
     * Update the file name and update date of the favicon with the given id.
     *
     * @param id The id of the favicon.
     * @param fileName The new file name to put in cache.
     * @param lastUpdate Last modified timestamp.
     */
    @Query(
        "UPDATE favicons " +
                "SET file_name = :fileName, last_update = :lastUpdate " +
                "WHERE _id = :id"
    )
    /**
     * This blocking overload leaves icon_url untouched and takes the timestamp as a Date.
     */
    abstract fun updateFavicon(id: Long, fileName: String, lastUpdate: Date)

    /**
     * Gets the favicon for the website with the given url.
     *
     * @param iconUrl Icon website url.
     */
    @Query("SELECT * FROM favicons WHERE icon_url = :iconUrl")
    abstract fun getFaviconForUrl(iconUrl: String?): FaviconEntity?


}
