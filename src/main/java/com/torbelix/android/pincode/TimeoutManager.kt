/*
 * Persists lock-screen timing in a Preferences DataStore and derives whether the PIN validity
 * period has run out. Every read goes through one flow that turns stored keys into a
 * LockPreferences value, with defaults for absent keys. lockTimeout and validityPeriodExpired are
 * projections of that flow. Each setter's edit makes the DataStore emit again, so expiry is
 * recomputed with the current clock only when stored data changes, not as time passes.
 */
package com.torbelix.android.pincode

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.edit
import com.torbelix.android.pincode.datastore.LockPreferences
import com.torbelix.android.pincode.util.LockTimer
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.datastore.PreferenceKeys
import com.torbelix.android.utils.datastore.PreferencesDataStore
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

@Singleton
class TimeoutManager @Inject constructor(
        @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
        @PreferencesDataStore private val dataStore: DataStore<Preferences>,
) {

    private val lockPreferencesFlow =
            dataStore.data
                    .catch {
                        // An IOException while reading is replaced by empty preferences, so
                        // collectors get the defaults below instead of a failure; any other error
                        // still ends the flow.
                        if (it is IOException) {
                            emit(emptyPreferences())
                        } else {
                            throw it
                        }
                    }
                    .map {
                        // Absent keys fall back as follows: the timeout to APP_CLOSE, and the
                        // close and unlock timestamps to -1, which the expiry check treats as not
                        // yet set.
                        val lockPreference = LockPreferences(
                                lockTimeout = it[PreferenceKeys.LOCK_TIMEOUT] ?: LOCK_TIMEOUT_DEFAULT,
                                leaveForegroundTimeStamp = it[PreferenceKeys.LEAVE_FOREGROUND_TIME_STAMP] ?: 10L,
                                appClosedTimeStamp = it[PreferenceKeys.APP_CLOSED_TIME_STAMP] ?: -1L,
                                screenUnlockedTimeStamp = it[PreferenceKeys.SCREEN_UNLOCKED_TIME_STAMP] ?: -1L,
                        )
                        lockPreference
                    }
    
    internal val lockTimeout = lockPreferencesFlow.map { it.lockTimeout }
    
    internal val validityPeriodExpired =
            combine(
                    lockPreferencesFlow.map { it.leaveForegroundTimeStamp },
                    lockPreferencesFlow.map {
                        // A negative close or unlock timestamp keeps that timer's own validity
                        // period. Once that timestamp is set, the period drops to 0, so any time
                        // since leaving the foreground counts as expired. Unlisted ids also get 0.
                        val validityPeriod =
                                when (val lockTimeout = it.lockTimeout) {
                                    LockTimer.IMMEDIATELY.lockId,
                                    LockTimer.ONE_MINUTE.lockId,
                                    LockTimer.FIVE_MINUTES.lockId -> {
                                        LockTimer.getValidityByLockId(lockTimeout)
                                    }
                                    LockTimer.ON_SCREEN_UNLOCK.lockId -> {
                                        if (it.screenUnlockedTimeStamp < 0) {
                                            LockTimer.ON_SCREEN_UNLOCK.validityPeriod
                                        } else {
                                            0L
                                        }
                                    }
                                    LockTimer.APP_CLOSE.lockId -> {
                                        if (it.appClosedTimeStamp < 0) {
                                            LockTimer.APP_CLOSE.validityPeriod
                                        } else {
                                            0L
                                        }
                                    }
                                    else -> {
                                        0L
                                    }
                                }
                        validityPeriod
                    }
            ) { timeStamp, validityPeriod ->
                val now = System.currentTimeMillis()
                // The comparison is strict: with validity 0, leaving at 5000 and checking at 5000
                // gives false, while checking at 5001 gives true. now is read once per combined
                // emission.
                now - timeStamp > validityPeriod
            }
    
    /**
     * Both timestamps are written in one edit transaction, so readers never see one without the
     * other. Unlike the other setters, this runs on the caller's dispatcher.
     */
    internal suspend fun setAppClosed() {
        dataStore.edit {
            it[PreferenceKeys.LEAVE_FOREGROUND_TIME_STAMP] =
                    System.currentTimeMillis()
            it[PreferenceKeys.APP_CLOSED_TIME_STAMP] =
                    System.currentTimeMillis()
        }
    }
    
    internal suspend fun setLeaveForegroundTimeStamp() =
            withContext(ioDispatcher) {
                dataStore.edit {
                    it[PreferenceKeys.LEAVE_FOREGROUND_TIME_STAMP] =
                            System.currentTimeMillis()
                }
            }
    
    internal suspend fun setLockTimeout(lockTimeout: Int) =
            withContext(ioDispatcher) {
                dataStore.edit { it[PreferenceKeys.LOCK_TIMEOUT] = lockTimeout }
            }
    
    internal suspend fun setScreenUnlocked(offset: Int) =
            withContext(ioDispatcher) {
                dataStore.edit {
                    // Stores now plus offset; for example, offset -500 at time 10000 stores 9500.
                    // Any non-negative result switches the ON_SCREEN_UNLOCK validity to 0.
                    it[PreferenceKeys.SCREEN_UNLOCKED_TIME_STAMP] =
                            System.currentTimeMillis() + offset
                }
            }

    companion object {
        /**
         * Applied when no timeout has been stored yet.
         */
        val LOCK_TIMEOUT_DEFAULT = LockTimer.APP_CLOSE.lockId
    }
}
