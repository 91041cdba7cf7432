package com.torbelix.android.favicons

import java.util.Date
import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Repository for [FaviconEntity].
 *
 * Performs CRUD and caching requests.
 *
 */
@Singleton
class FaviconRepository @Inject constructor(
    /** The Favicon entity DAO. */
    val dao: FaviconDao,
    /** Callback for caching favicons. */
    val faviconCallback: CacheFaviconCallback
) {

    /**
     * Load favicon for given url and execute cache callback.
     *
     * @param imageUrl The favicon url.
     */
    fun cacheFavicon(imageUrl: String) {
        // Each call launches on a fresh IO scope tied to no lifecycle. The callback runs on an IO
        // thread and receives null when no row matches.
        ioScope.launch {
            val favicon = dao.getFaviconForUrl(imageUrl)
            faviconCallback.function(favicon)
        }
    }

    /**
     * Execute cache callback.
     *
     * @param entity The favicon which will be cached with the callback.
     */
    fun cacheFavicon(entity: FaviconEntity) {
        ioScope.launch { faviconCallback.function(entity) }
    }

    /**
     * @param imageUrl Website url.
     * @return The favicon entity.
     */
    fun get(imageUrl: String): FaviconEntity? {
        // Unlike the cacheFavicon methods, this runs on the caller's thread. Room rejects
        // main-thread queries unless allowed.
        return dao.getFaviconForUrl(imageUrl)
    }

    /** @return Convenience scope for IO operations. */
    val ioScope: CoroutineScope get() = CoroutineScope(Dispatchers.IO)

    /**
     * Inserts given favicon in DB.
     *
     * @param entity The favicon instance.
     * @return The id of the new favicon.
     */
    fun insert(entity: FaviconEntity): Long {
        return dao.insert(entity)
    }

    /**
     * Perform necessary checks and return an indicator whether the Repository (Database) should be updated or not.
     * Favicons should be updated once a day.
     *
     * @param imageUrl The URL of the website for which we want to cache the Icon.
     * @return `true` if we should update the database, `false` otherwise.
     */
    fun shouldCacheFavicon(imageUrl: String): Boolean {
        val faviconEntity = dao.getFaviconForUrl(imageUrl)
        // The favicon is refreshed when no row exists or the last update is more than one day old.
        // For example, an update 25 hours ago gives 90,000,000 ms, which exceeds 86,400,000 ms, so
        // this returns true.
        return faviconEntity == null || faviconEntity.lastUpdateTime == null ||
                Date().time - faviconEntity.lastUpdateTime.time > TimeUnit.DAYS.toMillis(1)
    }

    /**
     * Update the file name and update date of the favicon with the given id.
     *
     * @param faviconId The id of the favicon update.
     * @param iconUrl The fetched url of the updated favicon.
     * @param fileName The new file name to put in cache.
     */
    fun updateFavicon(faviconId: Long, iconUrl: String, fileName: String) {
        ioScope.launch {
            // The time is read inside the coroutine, so it records when the write actually runs.
            val updateTime = System.currentTimeMillis()
            dao.updateFavicon(faviconId, iconUrl, fileName, updateTime)
        }
    }

}
