/*
 * Keeps app-wide string properties in a Preferences DataStore and runs every write shown here on
 * the injected IO dispatcher. Reads go through the inherited getString and loadAllForKeys helpers.
 * getMap blocks the calling thread to read several keys in one pass. getTrackingInstallationId
 * derives a hashed ID from the stored installation ID, returns it at once and saves it in the
 * background, so later calls read the saved value instead of hashing again. preserveInstallationId
 * copies the installation ID into the default SharedPreferences.
 */
package com.torbelix.android.repo.props.repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.preference.PreferenceManager
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.CryptoUtils
import com.torbelix.android.utils.Logger
import com.torbelix.android.utils.datastore.GlobalPropsDataStore
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.first
import org.apache.commons.lang3.StringUtils
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class GlobalPropsRepository @Inject constructor(@GlobalPropsDataStore override val dataStore: DataStore<Preferences>,
                                                @IoDispatcher private val ioDispatcher: CoroutineDispatcher
): IProps {

    companion object {
        const val INSTALLATION_ID = "installation_id"
        const val GPROP_LAST_ACTIVE_ZONE = "zone.last.active"
        const val GPROP_LAST_ACTIVE_TABID = "Key.CurrentTab.id"
    }

    /**
     * Delete a key
     */
    override suspend fun delete(key: String) {
        // Removing a key that is not stored leaves the preferences unchanged.
        withContext(ioDispatcher) {
            dataStore.edit { preferences ->
                preferences.remove(stringPreferencesKey(key))
            }
        }
    }

    /**
     * Get the installation ID
     */
    fun getInstallationId(): String? {
        return getString(INSTALLATION_ID, "")
    }

    /** Get multiple properties at once */
    fun getMap(vararg forKeys: String): HashMap<String, String>? {
        val context = HashMap<String, String>()

        // With no keys the method returns null before any DataStore read.
        if (forKeys.isEmpty()) return null

        // Yep... a blocking coroutine blocks all
        val response = runBlocking {
            return@runBlocking loadAllForKeys(*forKeys).first()
        }

        // Results line up with forKeys by position. Null entries are skipped, so keys without a
        // value are missing from the map, and a map with no entries is returned as null.
        forKeys.asList().forEachIndexed { idx, item ->
            response[idx]?.let { context[item] = it }
        }

        return if (context.isEmpty()) null else context
    }

    /**
     * Get a trackable installation ID (unique, and non recoverable from the original Installation ID)
     */
    fun getTrackingInstallationId(): String? {
        var value = getString("Tenta.InstallationID.Tracking", "")

        if (StringUtils.isBlank(value)) {
            try {
                getInstallationId()?.takeIf { StringUtils.isNotBlank(it) }?.let {
                    // The installation ID bytes are hashed with calculateHash, and that result is
                    // passed through calculateMurmurHash.
                    value = CryptoUtils.calculateMurmurHash(CryptoUtils.calculateHash(it.toByteArray(), 512L))
                            .toString()

                    // This runs fire-and-forget, so the value is returned before the write
                    // completes.
                    CoroutineScope(ioDispatcher).launch {
                        set("Tenta.InstallationID.Tracking", value)
                    }
                }
            } catch (e: Exception) {
                Logger.e { e }

                // The timestamped fallback is never saved, so the next call tries the derivation
                // again.
                value = "N/A-${System.currentTimeMillis()}"
            }
        }

        // If the installation ID is blank, the blank stored value is returned unchanged.
        return value
    }

    /**
     * Preserve the installation id in the default shared preferences
     */
    fun preserveInstallationId(context: Context) {
        getInstallationId().also {
            Logger.d { "preserving installation id: $it" }

            val sp = PreferenceManager.getDefaultSharedPreferences(context)
            sp.edit().putString("Tenta.InstallationID.Temp", it).apply()
        }
    }

    /**
     * Store a single property to datastore
     *
     * @param key property key
     * @param value property value
     */
    override suspend fun <T> set(key: String, value: T?) {
        withContext(ioDispatcher) {
            setString(key, value)
        }
    }

    /**
     * Stores multiple properties to the DataStore
     *
     * @param values Map of the properties (key/value)
     */
    override suspend fun <T> setInTransaction(values: Map<String, T>) {
        withContext(ioDispatcher) {
            setString(values)
        }
    }
}
