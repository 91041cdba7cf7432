/*
 * Reads and writes the tentamessaging table, where each setting is one row with a unique name and
 * a text value. Room generates the abstract queries, and the concrete methods build on them: typed
 * getters parse the stored text and fall back to a default, and every write goes through
 * setString, which updates first and inserts only when no row changed. The messenger setup is five
 * named rows folded into one result row, read once or as a Flow that emits again when the table
 * changes.
 */
package com.torbelix.android.messaging

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class MessagingDao {

    @Query("DELETE from tentamessaging where name = :name")
    @Transaction
    abstract fun delete(name: String?): Int

    /**
     * INSERT OR REPLACE settles a clash on the unique name index by replacing the old row, and the
     * replacement gets a newly generated _id.
     */
    @Transaction
    @Query("INSERT OR REPLACE INTO tentamessaging(name, value) VALUES(:key, :value)")
    abstract fun insertInternal(key: String?, value: String?)

    /**
     * Returns the number of rows the WHERE clause matched, and setString treats 0 as meaning the
     * key has no row yet.
     */
    @Transaction
    @Query("UPDATE tentamessaging SET value = :value WHERE name = :key")
    abstract fun updateInternal(key: String?, value: String?): Int

    /**
     * Each MAX(CASE ...) keeps the value of the row whose name equals that key and ignores all
     * others. A missing key gives NULL, which COALESCE turns into 0 or an empty string. Because
     * this is an aggregate with no GROUP BY, an empty table still returns one row made only of
     * these defaults.
     */
    @Query(
        "SELECT COALESCE(MAX(CASE WHEN name = :cidKey THEN value END), 0) as client_id, " +
                "COALESCE(MAX(CASE WHEN name = :ctKey THEN value END), '') as connection_token," +
                "COALESCE(MAX(CASE WHEN name = :etKey THEN value END), 0) as expiration_time," +
                "COALESCE(MAX(CASE WHEN name = :pucKey THEN value END), '') as public_channels," +
                "COALESCE(MAX(CASE WHEN name = :prcKey THEN value END), '') as private_channels" +
                " FROM tentamessaging;"
    )
    abstract fun getMessengerSetup(
        cidKey: String?,
        ctKey: String?,
        etKey: String?,
        pucKey: String?,
        prcKey: String?
    ): MessengerSetup?

    @Query(
        "SELECT COALESCE(MAX(CASE WHEN name = :cidKey THEN value END), 0) as client_id, " +
                "COALESCE(MAX(CASE WHEN name = :ctKey THEN value END), '') as connection_token," +
                "COALESCE(MAX(CASE WHEN name = :etKey THEN value END), 0) as expiration_time," +
                "COALESCE(MAX(CASE WHEN name = :pucKey THEN value END), '') as public_channels," +
                "COALESCE(MAX(CASE WHEN name = :prcKey THEN value END), '') as private_channels" +
                " FROM tentamessaging;"
    )
    abstract fun loadMessengerSetup(
        cidKey: String?,
        ctKey: String?,
        etKey: String?,
        pucKey: String?,
        prcKey: String?
    ): Flow<MessengerSetup>

    /**
     * Returns null both when no row has the key and when the row's value is NULL.
     */
    @Query("SELECT value from tentamessaging WHERE name = :key")
    abstract fun getValue(key: String): String?

    @Query("SELECT value from tentamessaging WHERE name = :key")
    abstract fun loadValue(key: String): Flow<String>

    /**
     * Passes the same five key names that saveMessengerSetup writes, so reads and writes address
     * the same rows.
     */
    fun loadMessengerSetup(): Flow<MessengerSetup> {
        return loadMessengerSetup(
            "Messaging.clientId",
            "Messaging.connToken",
            "Messaging.expTime",
            "Messaging.publics",
            "Messaging.privates"
        )
    }

    fun getString(key: String, defValue: String?): String? {
        val value = getValue(key)
        return value ?: defValue
    }

    /**
     * Returns defValue when the key is absent or its text does not parse, for example "abc", which
     * throws NumberFormatException and is swallowed.
     */
    fun getFloat(key: String, defValue: Float?): Float? {
        val value = getValue(key)
        if (value != null) {
            try {
                return java.lang.Float.valueOf(value)
            } catch (ex: Exception) {
                // Do nothing.
            }
        }
        return defValue
    }

    /**
     * Reads 0 when the key is unset or unparsable.
     */
    fun getLastTimestamp(): Float {
        return getFloat(
            "Messaging.lastMessageTime",
            0f
        ) ?: 0f
    }

    /**
     * A null timestamp is stored as 1, so getLastTimestamp then reads 1.0 rather than the default
     * 0.
     */
    fun saveLastTimestamp(lastTimestamp: Float?) {
        set("Messaging.lastMessageTime", lastTimestamp ?: 1f)
    }

    /**
     * Runs as one transaction, so the five keys are written together. A null setup writes NULL to
     * all five.
     */
    @Transaction
    open fun saveMessengerSetup(setup: MessengerSetup?) {
        set("Messaging.clientId", setup?.userId)
        set("Messaging.connToken", setup?.connectionToken)
        set("Messaging.expTime", setup?.expirationTime)
        set("Messaging.publics", setup?.publicChannelSrc)
        set("Messaging.privates", setup?.privateChannelSrc)
    }

    /**
     * Any value is stored as its toString text, for example a Long 42 becomes "42", while null
     * stays null.
     */
    fun <T> set(key: String, value: T?) {
        setString(key, value?.toString())
    }

    /**
     * Update first, then insert only if nothing matched. An existing row holding the same value
     * still counts as matched, so no insert follows.
     */
    fun setString(key: String?, value: String?) {
        if (updateInternal(key, value) <= 0) {
            insertInternal(key, value)
        }
    }

    companion object

}
