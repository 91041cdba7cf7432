package com.torbelix.android.repo.props.repository

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.torbelix.android.repo.props.utils.PropType
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/**
 * Needed for the generic as? T cast in loadParsed.
 */
@Suppress("UNCHECKED_CAST")
interface IProps {

    /**
     * Every value is kept as a string preference; the typed loaders parse it on read.
     */
    val dataStore: DataStore<Preferences>

    // region [ ALRCD ]
    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     */
    fun loadInt(key: String, defaultValue: Int? = null) = loadParsed(key, defaultValue, 0)

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     */
    fun loadLong(key: String, defaultValue: Long? = null) = loadParsed(key, defaultValue, 1)

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     */
    fun loadFloat(key: String, defaultValue: Float? = null) = loadParsed(key, defaultValue, 2)

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     */
    fun loadBool(key: String, defaultValue: Boolean? = null) = loadParsed(key, defaultValue, 3)

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     */
    fun loadString(key: String, defaultValue: String? = null) = loadParsed(key, defaultValue, 4)

    /**
     * Load the raw string stored in DataStore for the given [key], or null if not set.
     * A read failure with an [IOException] is treated as empty preferences.
     */
    fun loadValue(key: String): Flow<String?> =
        dataStore.data.catch { ex ->
            if (ex is IOException) {
                // An unreadable store reads as empty, so every key yields null and callers fall
                // back to their default instead of the flow failing.
                emit(emptyPreferences())
            } else {
                // Only IOException is absorbed; any other error still reaches the collector.
                throw ex
            }
        }.map { prefs ->
            prefs[stringPreferencesKey(key)]
        }

    /**
     * Load the string values stored for all non-null [forKeys], combined into one array.
     */
    fun loadAllForKeys(vararg forKeys:String) : Flow<Array<String?>> =
         combine(*(forKeys.mapNotNull { key -> key?.let { loadString(it) } }.toList().toTypedArray())){ it }


    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     * Blocks the calling thread.
     */
    fun getInt(
        key: String,
        defaultValue: Int? = null
    ) = runBlocking {
        // first() takes the current snapshot only; the Elvis covers a null parse result so the
        // default still applies.
        loadParsed(key, defaultValue, 0).first() ?: defaultValue
    }

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     * Blocks the calling thread.
     */
    fun getLong(
        key: String,
        defaultValue: Long? = null
    ) = runBlocking {
        loadParsed(key, defaultValue, 1).first() ?: defaultValue
    }

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     * Blocks the calling thread.
     */
    @Throws(InterruptedException::class)
    fun getFloat(
        key: String,
        defaultValue: Float? = null
    ) = runBlocking {
        loadParsed(key, defaultValue, 2).first() ?: defaultValue
    }

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     * Blocks the calling thread.
     */
    fun getBool(
        key: String,
        defaultValue: Boolean? = null
    ) = runBlocking {
        loadParsed(key, defaultValue, 3).first() ?: defaultValue
    }

    /**
     * Load the value stored in DataStore for the given [key] or, if not set, return the [defaultValue].
     * Blocks the calling thread.
     */
    fun getString(
        key: String,
        defaultValue: String? = null
    ) = runBlocking {
        loadParsed(key, defaultValue, 4).first() ?: defaultValue
    }

    /**
     * Load the value stored in DataStore for the given [key].
     * Parse and return the data as the specified [theType].
     * When value is null, return [defaultValue].
     */
    private fun <T> loadParsed(
        key: String,
        defaultValue: T?,
        theType: Byte,
    ): Flow<T?> =
        loadValue(key).map {
            // DataStore emits the whole preferences set whenever any key changes, so
            // distinctUntilChanged stops re-emitting when this key's parsed value is the same. T
            // is erased, so as? T never fails here; a wrong type code only surfaces as a
            // ClassCastException where the caller uses the value.
            PropType.Helper.parse(theType, it, defaultValue) as? T
        }.distinctUntilChanged()

    /**
     * Store the [value] for the given [key].
     */
    suspend fun <T> set(
        key: String,
        value: T?
    )

    /**
     * Store the [value] as a string for the given [key].
     */
    suspend fun <T> setString(key:String, value: T?){
        // The value is written through a string template; a null value removes the key so later
        // reads fall back to the caller's default.
        dataStore.edit { prefs ->
            if (value == null) {
                prefs.remove(stringPreferencesKey(key))
            } else {
                prefs[stringPreferencesKey(key)] ="$value"
            }
        }
    }

    /**
     * Store every value of [map] as a string under its key.
     */
    suspend fun <T> setString(map:Map<String, T>){
        // All entries go into one edit, so they are committed together or not at all.
        dataStore.edit { prefs ->
            map.forEach { (key, value) ->
                prefs[stringPreferencesKey(key)] = "$value"
            }
        }
    }

    /**
     * Save multiple values from [map] to persistent storage.
     */
    suspend fun <T> setInTransaction(map: Map<String, T>)
    // endregion [ ALRCD ]


    suspend fun delete(key: String)

}
