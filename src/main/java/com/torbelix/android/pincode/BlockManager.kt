/*
 * Tracks failed PIN checks and enforces a ten-minute lockout after five failures. shouldBlock
 * counts failures in memory. When the limit is reached, it resets the count and saves the current
 * time as a block timestamp in the DataStore. That timestamp drives a flow of elapsed time, which
 * feeds isBlocked and remainingBlockMinutes. Once the span has passed, isBlocked resets the stored
 * timestamp to zero through unblock.
 */
package com.torbelix.android.pincode

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.datastore.PreferenceKeys
import com.torbelix.android.utils.datastore.PreferencesDataStore
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Singleton
class BlockManager @Inject constructor(
    @IoDispatcher
    private val ioDispatcher: CoroutineDispatcher,
    @PreferencesDataStore
    private val dataStore: DataStore<Preferences>
) {

    companion object {
        const val MAX_AUTH_RETRIES = 5
        const val BLOCK_TIME_SPAN = 10 * 60 * 1000L
    }

    /**
     * Held only in memory, so the count starts again at zero whenever a new instance is created.
     */
    private val failedAttempts = MutableStateFlow(0)

    internal val remainingAttempts: Flow<Int> = failedAttempts.map { MAX_AUTH_RETRIES - it }

    /**
     * A failed read with IOException is treated as empty preferences, so the timestamp falls back
     * to 0.
     */
    private val blockTime = dataStore.data
        .catch {
            if (it is IOException) {
                emit(emptyPreferences())
            } else {
                throw it
            }
        }

    // Emits the elapsed time since the block started once a minute until the block span is over
    private val elapsedBlockTimeMillis = blockTime
        .map { it[PreferenceKeys.BLOCKED_TIME_STAMP] ?: 0L }
        .distinctUntilChanged()
        .flatMapLatest { blockStamp ->
            flow {
                while (true) {
                    // A stored stamp of 0 makes the elapsed time equal to the current epoch time,
                    // which is past the span, so the loop emits once and stops.
                    val elapsedMs = System.currentTimeMillis() - blockStamp
                    emit(elapsedMs)
                    if (elapsedMs >= BLOCK_TIME_SPAN) break
                    delay(60_000L)
                }
            }
        }

    internal val remainingBlockMinutes: Flow<Int> = elapsedBlockTimeMillis
        .map {
            val remainingMs = BLOCK_TIME_SPAN - it
            // Integer division plus one; for example, 3.5 minutes elapsed leaves 390000 ms, which
            // is 6 minutes, so 7 is shown.
            val minutesLeft = remainingMs / 60_000L
            (minutesLeft + 1).toInt()
        }

    internal val isBlocked: Flow<Boolean> = elapsedBlockTimeMillis
        .map { elapsedTime ->
            val isBlocked = elapsedTime < BLOCK_TIME_SPAN
            // Unblocking writes a stamp of 0, which restarts the elapsed flow once.
            // distinctUntilChanged on the stamp stops repeated zeros from restarting it again.
            if (!isBlocked) { unblock() }
            isBlocked
        }
        .distinctUntilChanged()

    private suspend fun block(): Preferences {
        return withContext(ioDispatcher) {
            dataStore.edit {
                it[PreferenceKeys.BLOCKED_TIME_STAMP] = System.currentTimeMillis()
            }
        }
    }

    internal suspend fun shouldBlock(failedCheck: Boolean): Boolean {
        return withContext(ioDispatcher) {
            if (failedCheck) {
                // Only failed checks are counted; a successful check leaves the count unchanged
                // but still reaches the limit test.
                failedAttempts.value += 1
            }

            if (failedAttempts.value < MAX_AUTH_RETRIES) {
                return@withContext false
            }

            Logger.PINCODE.d { "Reached maximum number of failed attempts, setting blocked state" }
            // On the fifth failure the count resets to 0 before the timestamp is saved, and true
            // is returned.
            failedAttempts.value = 0
            block()
            return@withContext true
        }
    }

    internal suspend fun unblock(): Preferences {
        return withContext(ioDispatcher) {
            dataStore.edit {
                it[PreferenceKeys.BLOCKED_TIME_STAMP] = 0L
            }
        }
    }

}
