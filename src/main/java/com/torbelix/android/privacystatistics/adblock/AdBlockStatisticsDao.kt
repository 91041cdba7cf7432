/*
 * Room access to hourly ad-block counts. Rows are upserted or updated by primary key, then summed
 * over trailing 24-hour, 7-day and 30-day windows that end at SQLite's current time. Rows older
 * than 30 days are pruned, which matches the longest window read.
 */
package com.torbelix.android.privacystatistics.adblock

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import androidx.room.Upsert

@Dao
abstract class AdBlockStatisticsDao {

    @Upsert
    internal abstract fun insert(entity: AdBlockStatisticsEntity)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun update(entity: AdBlockStatisticsEntity)

    @Query("DELETE FROM adblock_statistics")
    abstract fun delete()

    /**
     * hour_stamp holds milliseconds, so dividing by 1000 gives the seconds that 'unixepoch'
     * expects: 1700000000000 becomes 1700000000. BETWEEN includes both ends.
     */
    @Query("SELECT SUM(ad_count) FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-24 hours') AND datetime('now')")
    abstract fun getCountLastDay(): Int

    @Query("SELECT SUM(ad_count) FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-7 days') AND datetime('now')")
    abstract fun getCountLastWeek(): Int

    @Query("SELECT SUM(ad_count) FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-30 days') AND datetime('now')")
    abstract fun getCountLastMonth(): Int

    @Query("DELETE FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')")
    abstract fun deleteOldStatistics(): Int
}
