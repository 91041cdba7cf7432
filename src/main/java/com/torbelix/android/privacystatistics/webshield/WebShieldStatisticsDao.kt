/*
 * Room data-access object for the web_shield_statistics table. Rows are written with insert or
 * update. Totals of malware_count are read over trailing 24-hour, 7-day and 30-day windows. Rows
 * older than 30 days, or all rows, can be deleted.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")
package com.torbelix.android.privacystatistics.webshield

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert

@Dao
abstract class WebShieldStatisticsDao {
    /**
     * Upsert inserts a new row, or updates the existing row when the primary key already matches.
     */
    @Upsert
    @JvmName("insert\$privacystatistics_gaAvgRelease")
    internal abstract fun insert(statistics: WebShieldStatisticsEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    @JvmName("update\$privacystatistics_gaAvgRelease")
    internal abstract fun update(statistics: WebShieldStatisticsEntity)

    /**
     * hour_stamp holds milliseconds, so it is divided by 1000 for SQLite's unixepoch modifier.
     * 'now' and the converted stamp are both UTC, and BETWEEN includes both ends.
     */
    @Query("SELECT SUM(malware_count) FROM web_shield_statistics " +
            "WHERE datetime(hour_stamp/1000, 'unixepoch') " +
            "BETWEEN datetime('now', '-24 hours') AND datetime('now')")
    abstract fun getCountLastDay(): Int

    @Query("SELECT SUM(malware_count) FROM web_shield_statistics " +
            "WHERE datetime(hour_stamp/1000, 'unixepoch') " +
            "BETWEEN datetime('now', '-7 days') AND datetime('now')")
    abstract fun getCountLastWeek(): Int

    @Query("SELECT SUM(malware_count) FROM web_shield_statistics " +
            "WHERE datetime(hour_stamp/1000, 'unixepoch') " +
            "BETWEEN datetime('now', '-30 days') AND datetime('now')")
    abstract fun getCountLastMonth(): Int

    @Query("DELETE FROM web_shield_statistics")
    abstract fun delete()

    @Query(
        "DELETE FROM web_shield_statistics " +
                "WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')"
    )
    /**
     * Returns the number of rows removed.
     */
    abstract fun deleteOldStatistics() : Int
}
