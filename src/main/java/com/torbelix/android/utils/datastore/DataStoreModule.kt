/*
 * Builds the app's four Preferences-backed DataStores as Hilt singletons, each bound under its own
 * qualifier annotation and saved in its own file. All four share one recipe: a corrupted file is
 * replaced by empty preferences, and the store runs in a scope built on the injected IO
 * dispatcher. The store behind @PreferencesDataStore also copies lock-related values out of the
 * default SharedPreferences each time it is provided. It blocks until that copy is committed and
 * only then hands the store out.
 */
package com.torbelix.android.utils.datastore

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.preference.PreferenceManager
import com.torbelix.android.repo.IoDispatcher
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

@Module
@InstallIn(SingletonComponent::class)
object DataStoreModule {

    @Provides
    @Singleton
    @PrefPropsDataStore
    fun providePrefPropsDataStore(@ApplicationContext appContext: Context, @IoDispatcher ioDispatcher: CoroutineDispatcher): DataStore<Preferences> {
        // The scope pairs the IO dispatcher with a SupervisorJob, so one failed write does not
        // cancel it. Nothing here ever cancels the scope, so it lives as long as the process.
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                emptyPreferences()
            },
            scope = CoroutineScope(ioDispatcher + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile("pref_props_data_store") }
        )
    }

    /**
     * Same recipe as the pref-props store; only the file name differs, so keys never collide
     * across stores.
     */
    @Provides
    @Singleton
    @GlobalPropsDataStore
    fun provideGlobalPropsDataStore(@ApplicationContext appContext: Context, @IoDispatcher ioDispatcher: CoroutineDispatcher): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                emptyPreferences()
            },
            scope = CoroutineScope(ioDispatcher + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile("global_props_data_store") }
        )
    }

    @Provides
    @Singleton
    @VpnPropsDataStore
    fun provideVpnPropsDataStore(@ApplicationContext appContext: Context, @IoDispatcher ioDispatcher: CoroutineDispatcher): DataStore<Preferences> {
        return PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                emptyPreferences()
            },
            scope = CoroutineScope(ioDispatcher + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile("vpn_props_data_store") }
        )
    }

    @Provides
    @Singleton
    @PreferencesDataStore
    fun providePreferencesDataStore(@ApplicationContext appContext: Context, @IoDispatcher ioDispatcher: CoroutineDispatcher): DataStore<Preferences> {
        // The store is built first so the copy below writes into the same instance that is
        // returned.
        val prefDataStore = PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                emptyPreferences()
            },
            scope = CoroutineScope(ioDispatcher + SupervisorJob()),
            produceFile = { appContext.preferencesDataStoreFile("tenta_data_store") }
        )
        // Move the lock settings from the default shared preferences into the data store, then drop the old entries
        runBlocking {
            // Migration runs on every provision. Because of the contains() and null checks, a
            // repeat run copies nothing once the old entries are removed or the store has its own
            // PIN.
            val oldPref = PreferenceManager.getDefaultSharedPreferences(appContext)
            // These strings must match the stored SharedPreferences names exactly, or the matching
            // value is silently not copied.
            val PIN = "Tenta.Key.Pin"
            val PIN_DEFAULT = "Tenta.Key.Pin.Default"
            val BIOMETRICS_DENIED = "Tenta.Key.FingerprintDenied"
            val LEAVE_FOREGROUND_TIME_STAMP = "Tenta.KEY.Leave.TimeStamp"
            val IS_PIN_CHECKED = "Tenta.KEY.Pin.Checked"
            val SCREEN_UNLOCKED_TIME_STAMP = "Tenta.KEY.PhoneUnlock"
            val APP_CLOSED_TIME_STAMP = "Tenta.KEY.AppClosed"
            prefDataStore.edit {
                val pin = oldPref.getString(PIN, null)
                // The legacy PIN entries stay (see below): copied only while the store has no PIN of its own.
                if(pin != null && it[PreferenceKeys.PIN] == null) {
                    it[PreferenceKeys.PIN] = pin
                    // IS_PIN_DEFAULT is copied only together with the PIN, so a store that already
                    // holds its own PIN keeps its own flag.
                    if(oldPref.contains(PIN_DEFAULT)) it[PreferenceKeys.IS_PIN_DEFAULT] = oldPref.getBoolean(PIN_DEFAULT, false)
                }
                // Each value is copied only when the legacy key exists, so the getter defaults
                // (false, 10, -1) never take effect and absent keys stay absent in the store.
                if(oldPref.contains(BIOMETRICS_DENIED)) it[PreferenceKeys.BIOMETRICS_DENIED] = oldPref.getBoolean(BIOMETRICS_DENIED, false)
                if(oldPref.contains(LEAVE_FOREGROUND_TIME_STAMP)) it[PreferenceKeys.LEAVE_FOREGROUND_TIME_STAMP] = oldPref.getLong(LEAVE_FOREGROUND_TIME_STAMP, 10)
                if(oldPref.contains(IS_PIN_CHECKED)) it[PreferenceKeys.IS_PIN_CHECKED] = oldPref.getBoolean(IS_PIN_CHECKED, false)
                if(oldPref.contains(SCREEN_UNLOCKED_TIME_STAMP)) it[PreferenceKeys.SCREEN_UNLOCKED_TIME_STAMP] = oldPref.getLong(SCREEN_UNLOCKED_TIME_STAMP, -1)
                if(oldPref.contains(APP_CLOSED_TIME_STAMP)) it[PreferenceKeys.APP_CLOSED_TIME_STAMP] = oldPref.getLong(APP_CLOSED_TIME_STAMP, -1)
            }
            // Removal follows the committed edit, so a failed copy keeps the old entries. apply()
            // writes to disk asynchronously. The PIN entries stay: AuthenticationUtils derives the
            // database keys from them on every start.
            oldPref.edit().remove(BIOMETRICS_DENIED).remove(LEAVE_FOREGROUND_TIME_STAMP).remove(IS_PIN_CHECKED).remove(SCREEN_UNLOCKED_TIME_STAMP).remove(APP_CLOSED_TIME_STAMP).apply()
        }
        // Returned only after runBlocking finishes, so no injector sees the store before the copy
        // is committed.
        return prefDataStore
    }
}
