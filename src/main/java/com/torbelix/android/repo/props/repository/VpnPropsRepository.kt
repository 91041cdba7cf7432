/*
 * Keeps VPN properties in an injected Preferences DataStore, exposed to IProps through dataStore.
 * Each write runs on the injected IO dispatcher, so callers can invoke these suspend methods from
 * the main thread. set and setInTransaction pass straight to the setString overloads, and the map
 * form covers several keys in one call.
 */
package com.torbelix.android.repo.props.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey

import com.torbelix.android.repo.IoDispatcher
import com.torbelix.android.utils.datastore.VpnPropsDataStore

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

@Singleton
class VpnPropsRepository @Inject constructor(
    @VpnPropsDataStore private val vpnPropsDataStore: DataStore<Preferences>,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher
) : IProps {

    // /////////////////////////
    //   Properties
    // /////////////////////////
    override val dataStore: DataStore<Preferences> = vpnPropsDataStore

    // /////////////////////////
    //   Class Implementation
    // /////////////////////////
    override suspend fun delete(key: String) {
        withContext(ioDispatcher) {
            // Only an entry stored as a string preference under this name is removed, and edit
            // suspends until the change is persisted.
            dataStore.edit { it.remove(stringPreferencesKey(key)) }
        }
    }

    override suspend fun <T> set(key: String, value: T?) = withContext(ioDispatcher) {
        setString(key, value)
    }

    override suspend fun <T> setInTransaction(map: Map<String, T>) = withContext(ioDispatcher) {
        setString(map)
    }
}
