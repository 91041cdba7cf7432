/*
 * Stores and looks up a local host whitelist through WhiteListDao. The add and remove calls switch
 * to the injected IO dispatcher. A blank host gets a warning log and never reaches the DAO. The
 * loader methods return the DAO's flows unchanged, while isLocalWhitelisted queries the DAO on the
 * caller's own thread.
 */
package com.torbelix.android.adblock

import com.torbelix.android.adblock.data.AdBlockRepository
import com.torbelix.android.adblock.data.LocalWhitelistEntity
import com.torbelix.android.adblock.data.WhiteListDao
import com.torbelix.android.adblock.data.WhitelistEntry
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.Logger
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow

/**
 * [AdBlockRepository] backed by [WhiteListDao]; whitelist writes run on the IO dispatcher.
 */
@Singleton
class AdBlockRepositoryImpl @Inject constructor(
    private val whiteListDao: WhiteListDao,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : AdBlockRepository {

    /**
     * A null title falls back to the host. For example, adding "example.org" with a null title
     * stores "example.org" as both host and title, stamped with the current Date.
     */
    suspend fun addToLocalWhitelist(host: String, title: String?) {
        withContext(ioDispatcher) {
            if (host.isBlank()) {
                Logger.ASSET.w { "could not whitelist $host" }
            } else {
                whiteListDao.addToLocalWhitelist(
                    LocalWhitelistEntity(host, title ?: host, Date())
                )
            }
        }
    }

    /**
     * Returns true only when the DAO gives back a non-blank hostname. A null or blank host returns
     * false without querying the DAO.
     */
    override fun isLocalWhitelisted(host: String?): Boolean {
        return if (host.isNullOrBlank()) {
            false
        } else {
            val hostname: String? = whiteListDao.isLocalWhitelisted(host)
            !hostname.isNullOrBlank()
        }
    }

    override fun loadGlobalWhitelistPattern(type: String): Flow<String> {
        return whiteListDao.loadGlobalWhitelistPattern(type)
    }

    override fun loadLocalWhitelistCount(): Flow<Int> {
        return whiteListDao.loadLocalWhitelistCount()
    }

    fun loadWhitelistEntries(): Flow<List<WhitelistEntry?>?> {
        return whiteListDao.loadWhitelistEntries()
    }

    /**
     * A blank host is only logged, so nothing is deleted.
     */
    suspend fun removeFromLocalWhitelist(host: String) {
        withContext(ioDispatcher) {
            if (host.isBlank()) {
                Logger.ASSET.w { "could not remove from whitelist $host" }
            } else {
                whiteListDao.removeFromLocalWhitelist(host)
            }
        }
    }

}
