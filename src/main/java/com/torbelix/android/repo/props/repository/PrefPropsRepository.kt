/*
 * PrefPropsRepository serves the preferences DataStore through the IProps interface and moves
 * every write onto the injected IO dispatcher. delete removes one string key inside a DataStore
 * edit, while set and setInTransaction hand their values to setString. The same DataStore instance
 * is returned by the dataStore property that setString and other IProps members work against.
 */
package com.torbelix.android.repo.props.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.datastore.PrefPropsDataStore
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class PrefPropsRepository @Inject constructor(
    @PrefPropsDataStore
    private val prefPropsDataStore: DataStore<Preferences>,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : IProps {

    override val dataStore: DataStore<Preferences>
        get() = prefPropsDataStore

    /**
     * Removing a key that is absent leaves the stored preferences unchanged and raises no error.
     */
    override suspend fun delete(key: String) {
        withContext(ioDispatcher) {
            dataStore.edit { preferences ->
                preferences.remove(stringPreferencesKey(key))
            }
        }
    }

    override suspend fun <T> set(key: String, value: T?) {
        withContext(ioDispatcher) {
            setString(key, value)
        }
    }

    /**
     * The whole map goes to setString in one call instead of one call per entry.
     */
    override suspend fun <T> setInTransaction(map: Map<String, T>) {
        withContext(ioDispatcher) {
            setString(map)
        }
    }
}
