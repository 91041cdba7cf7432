/*
 * Room access to hourly counts in real_ip_statistics. insertOrUpdate adds a row while no id is
 * known and later adds to that row, and the queries sum counts over the last 24 hours, 7 days or
 * 30 days.
 */
package com.torbelix.android.privacystatistics.realip

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert

@Dao
abstract class RealIpStatisticsDao {

    @Transaction
    @Upsert
    internal abstract fun insert(entity: RealIpStatisticsEntity): Long

    /**
     * A null id inserts a row and returns the new row id. Otherwise the count is added to that
     * row, the entity's hourStamp is ignored, and the same id comes back.
     */
    internal fun insertOrUpdate(currentId: Long?, entity: RealIpStatisticsEntity): Long =
        if (currentId == null) {
            insert(entity)
        } else {
            update(currentId, entity.domainCount)
            currentId
        }

    /**
     * Adds rather than replaces: a stored 5 with domainCount 3 becomes 8.
     */
    @Query("UPDATE real_ip_statistics SET domain_count = (domain_count + :domainCount) WHERE _id = :id")
    internal abstract fun update(id: Long, domainCount: Long)

    @Query("DELETE FROM real_ip_statistics")
    abstract fun delete()

    @Query("SELECT SUM(domain_count) FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-24 hours') AND datetime('now')")
    abstract fun getRealIpCountLastDay(): Int

    @Query("SELECT SUM(domain_count) FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-7 days') AND datetime('now')")
    abstract fun getRealIpCountLastWeek(): Int

    @Query("SELECT SUM(domain_count) FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-30 days') AND datetime('now')")
    abstract fun getRealIpCountLastMonth(): Int

    @Query("DELETE FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')")
    abstract fun deleteOldStatistics()
}
