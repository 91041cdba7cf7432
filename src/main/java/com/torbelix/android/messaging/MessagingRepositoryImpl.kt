/*
 * Implements the messaging repository on top of MessagingDao and gates every write and refresh on
 * a brand flag. Reads go to the DAO on the caller's thread. Saves are launched fire-and-forget on
 * the IO dispatcher, and reloadSetup hands the access token to a periodic work request that
 * repeats daily.
 */
package com.torbelix.android.messaging

import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.Brand
import com.torbelix.android.utils.BrandedAppConstants
import com.torbelix.android.utils.MESSAGING_ENABLED
import com.torbelix.android.utils.Logger
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class MessagingRepositoryImpl @Inject constructor(
    val dao: MessagingDao,
    val refreshManager: TokenRefreshWorkManager,
    @IoDispatcher val ioDispatcher: CoroutineDispatcher,
) : MessagingRepository {

    /**
     * Runs a database query on the calling thread each time it is read.
     */
    override val lastTimestamp: Float
        get() = dao.getLastTimestamp()

    /**
     * Each call makes a new shared flow in a fresh scope, and the upstream query runs only while
     * someone subscribes. A replay of 0 means a subscriber joining after the first emission waits
     * for the next table change.
     */
    override fun loadMessengerSetup(): SharedFlow<MessengerSetup> =
        dao.loadMessengerSetup().shareIn(
            CoroutineScope(ioDispatcher),
            SharingStarted.WhileSubscribed(),
            0
        )

    override fun reloadSetup(accessToken: String?) {
        // When messaging is disabled, this logs an error and returns without scheduling anything.
        if (!BrandedAppConstants.MESSAGING_ENABLED) { Logger.MESSAGING.e { "Messaging not enabled for ${Brand()} brand!" }; return }

        refreshManager.enqueuePeriodicWork(
            accessToken,
            repeatInterval = 1,
            repeatIntervalTimeUnit = TimeUnit.DAYS
        )
    }

    override fun saveLastTimestamp(timestamp: Float?) {
        if (!BrandedAppConstants.MESSAGING_ENABLED) { Logger.MESSAGING.e { "Messaging not enabled for ${Brand()} brand!" }; return }

        // launch returns at once, so a read of lastTimestamp right after this call may still see
        // the old value.
        CoroutineScope(ioDispatcher).launch {
            dao.saveLastTimestamp(timestamp)
        }
    }

    override fun saveMessengerSetup(setup: MessengerSetup?) {
        if (!BrandedAppConstants.MESSAGING_ENABLED) { Logger.MESSAGING.e { "Messaging not enabled for ${Brand()} brand!" }; return }

        CoroutineScope(ioDispatcher).launch {
            // The DAO writes all five keys in one transaction, so readers never see a half-saved
            // setup.
            dao.saveMessengerSetup(setup)
        }
    }
}
