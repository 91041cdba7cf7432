/*
 * Stores and reads speed-dial cards through CardsDao, filling in favicon id and URL from host-root
 * lookups when callers pass 0 or a blank URL. getHostRootForUrl yields the host key used by
 * insert, update and favicon repair. Reads pass straight to the DAO. Insert starts its write at
 * once, while update and remove run only when their flows are collected, on the IO dispatcher.
 */
package com.torbelix.android.speeddial.main

import androidx.annotation.WorkerThread
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.speeddial.main.data.dao.CardsDao
import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity
import com.torbelix.android.speeddial.main.data.model.SpeedDial
import com.torbelix.android.speeddial.main.data.repository.CardsRepository
import java.util.Date
import java.util.regex.Pattern
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch

@Singleton
class CardsRepositoryImpl @Inject constructor(
    private val cardsDao: CardsDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : CardsRepository {

    companion object {
        private val HOST_PATTERN = Pattern.compile("http[s]*://([^/#?]+)")
    }

    // region API

    val dao: CardsDao
        get() = cardsDao

    override fun getHostRootForUrl(url: String): String {
        val matcher = HOST_PATTERN.matcher(url)
        return if (matcher.find()) {
            return when {
                // The pattern has one group; a blank group 1 falls back to the whole match, scheme
                // included.
                matcher.groupCount() > 0 -> matcher.group(1)
                else -> matcher.group()
            }.takeIf { !it.isNullOrBlank() } ?: matcher.group()
        } else {
            url
        }
    }

    override fun getSpeedDial(id: Long): SpeedDial? = cardsDao.getSpeedDial(id)

    override fun getSpeedDials(): List<SpeedDial> = cardsDao.getSpeedDials()

    override fun insertSpeedDial(
        url: String, name: String?, impressionUrl: String?, faviconId: Long, faviconUrl: String?
    ): Flow<SpeedDial?> {
        // These lookups run on the caller's thread, before the background insert starts.
        val fid = if (faviconId == 0L) cardsDao.getFaviconIdInternal(getHostRootForUrl(url))
        else faviconId
        val furl = when {
            faviconUrl.isNullOrBlank() -> cardsDao.getFaviconUrlInternal(fid)
            else -> faviconUrl
        } ?: "$url" + "favicon.ico"
        val logMessage = { "inserting $url\nwith favicon $faviconId :: $furl" }
        val speedDialEntity = SpeedDialEntity(
            0L, 1, Date(), name ?: "", url, furl, impressionUrl, fid
        )
        // Insert and read-back run on ioDispatcher in a new scope not tied to the caller, whether
        // or not the returned flow is collected; the flow emits the read-back speed dial.
        val inserted = CompletableDeferred<SpeedDial?>()
        CoroutineScope(ioDispatcher).launch {
            val id = cardsDao.insert(speedDialEntity)
            inserted.complete(getSpeedDial(id))
        }
        // Every collector awaits the same deferred, so it receives the one inserted row and
        // triggers no further insert.
        return flow { emit(inserted.await()) }
    }

    override fun loadSpeedDial(id: Long): Flow<SpeedDial> = cardsDao.loadSpeedDial(id)

    override fun loadSpeedDials(): Flow<List<SpeedDial>> = cardsDao.loadSpeedDials()

    /**
     * A null speedDial skips the delete but still emits the current list.
     */
    override fun removeSpeedDial(speedDial: SpeedDial?): Flow<List<SpeedDial>> {
        return flow {
            speedDial?.let { cardsDao.delete(it.id) }
            val list = cardsDao.getSpeedDials()
            emit(list)
        }.flowOn(ioDispatcher)
    }

    @WorkerThread
    override fun updateMissingFavicons(forPageUrl: String, faviconUrl: String, faviconId: Long) {
        val hostRoot = getHostRootForUrl(forPageUrl)
        val favId = if (faviconId == 0L) cardsDao.getFaviconIdInternal(hostRoot) else faviconId
        // A null id array from the DAO becomes empty and is still passed to the update.
        val sdIds =
            cardsDao.getSpeedDialIdsWithMissingFaviconForHost(hostRoot) ?: longArrayOf()
        val logMessage = {
            "speed dials with missing favicons for $hostRoot: ${
                sdIds.joinToString(", ")
            }"
        }
        cardsDao.updateSpeedDialFavicon(sdIds, faviconUrl, favId)
    }

    /**
     * A null favicon URL from the lookup is kept, not replaced by a favicon.ico guess; the entity
     * reuses the card's id and creationTime.
     */
    override fun updateSpeedDial(speedDial: SpeedDial): Flow<SpeedDial?> {
        return flow {
            val fid = when {
                speedDial.faviconId == 0L -> cardsDao.getFaviconIdInternal(
                    getHostRootForUrl(speedDial.url)
                )
                else -> speedDial.faviconId
            }
            val furl = when {
                speedDial.faviconUrl.isNullOrBlank() -> cardsDao.getFaviconUrlInternal(fid)
                else -> speedDial.faviconUrl
            }
            val logMessage = { "updating $speedDial\nwith favicon $fid :: $furl" }
            val speedDialEntity = SpeedDialEntity(
                speedDial.id, 1, speedDial.creationTime,
                speedDial.name, speedDial.url, furl,
                speedDial.impressionUrl,
                fid
            )
            val id = cardsDao.insert(speedDialEntity)
            emit(getSpeedDial(id))
        }.flowOn(ioDispatcher)
    }

    // endregion API

}
