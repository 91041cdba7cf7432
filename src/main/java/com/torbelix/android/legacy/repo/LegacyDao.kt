/*
 * Room DAO giving key-value access to the legacydata table, where each row pairs a unique name
 * with an optional string value. Reads return a plain value, a Flow or LiveData. Writes go through
 * setString, which tries an UPDATE first and falls back to an INSERT.
 */
package com.torbelix.android.legacy.repo

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import kotlinx.coroutines.flow.Flow

@Dao
abstract class LegacyDao {

    /**
     * Returns defaultValue both when no row has this key and when the stored value is null.
     */
    fun getString(key: String, defaultValue: String?): String? =
        getValue(key) ?: defaultValue

    @Query("SELECT value from legacydata WHERE name = :key")
    abstract fun getValue(key: String): String?

    @Query("SELECT value from legacydata WHERE name = :key")
    abstract fun loadValueIntoFlow(key: String): Flow<String?>

    @Query("SELECT value from legacydata WHERE name = :key")
    abstract fun loadValue(key: String): LiveData<String?>

    fun <T: Any> set(key: String, value: T?) {
        // Non-null values are stored through toString(); a null value is stored as SQL NULL, and
        // the row is kept.
        setString(key, value?.toString())
    }

    fun setString(key: String?, value: String?) {
        // updateInternal returns the number of changed rows, so zero means no row has this name
        // yet.
        if (updateInternal(key, value) <= 0)
            insertInternal(key, value)
    }

    @Query("INSERT OR REPLACE INTO legacydata(name, value) VALUES(:key, :value)")
    @Transaction
    abstract fun insertInternal(key: String?, value: String?)

    @Query("UPDATE legacydata SET value = :value WHERE name = :key")
    @Transaction
    abstract fun updateInternal(key: String?, value: String?): Int

    @Query("DELETE from legacydata where name = :name")
    @Transaction
    abstract fun delete(name: String?): Int
}
