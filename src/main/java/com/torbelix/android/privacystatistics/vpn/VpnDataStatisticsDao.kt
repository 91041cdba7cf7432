/*
 * Room access to hourly VPN byte totals. The stamp-matched update adds bytes to an hour's row and
 * returns 0 when none exists, which lets a caller insert instead. Sums cover the last 24 hours, 7
 * days or 30 days, and rows older than 30 days are deleted.
 */
package com.torbelix.android.privacystatistics.vpn

import androidx.room.Dao
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import androidx.room.Upsert
import java.util.Date

@Dao
abstract class VpnDataStatisticsDao {

    @Transaction
    @Upsert
    internal abstract fun insert(entity: VpnDataStatisticsEntity): Long

    @Update(onConflict = OnConflictStrategy.REPLACE)
    internal abstract fun update(entity: VpnDataStatisticsEntity)

    /**
     * Matches hour_stamp exactly to the millisecond, so callers must pass the identical stamp
     * stored for that hour. Every matching row grows by dataSize, and the return value is the
     * number of rows changed.
     */
    @Transaction
    @Query("UPDATE vpn_data_statistics SET data_size = data_size + :dataSize WHERE hour_stamp = :hourStamp")
    internal abstract fun update(hourStamp: Date, dataSize: Long): Int

    @Query("DELETE FROM vpn_data_statistics")
    abstract fun delete()

    @Query("SELECT SUM(data_size) FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-24 hours') AND datetime('now')")
    abstract fun getDataSizeLastDay(): Long

    @Query("SELECT SUM(data_size) FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-7 days') AND datetime('now')")
    abstract fun getDataSizeLastWeek(): Long

    @Query("SELECT SUM(data_size) FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-30 days') AND datetime('now')")
    abstract fun getDataSizeLastMonth(): Long

    @Query("DELETE FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')")
    abstract fun deleteOldStatistics()
}
