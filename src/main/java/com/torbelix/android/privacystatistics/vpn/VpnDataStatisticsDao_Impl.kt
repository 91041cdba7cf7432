/*
 * Room implementation over vpn_data_statistics. Rows can be written by upsert, by a whole-row
 * update keyed on id, or by adding to data_size in the row whose hour_stamp matches a given hour.
 * The last of these reports how many rows it changed, so a caller can tell whether a row exists
 * for that hour yet. Sums are read as Long over the last 24 hours, 7 days or 30 days. All writes
 * run in transactions opened by inTransaction.
 */
package com.torbelix.android.privacystatistics.vpn

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.EntityUpsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteStatement
import com.torbelix.android.repo.DateConverter
import java.util.Date

/** Room implementation of [VpnDataStatisticsDao] over the vpn_data_statistics table. */
internal class VpnDataStatisticsDao_Impl(private val db: RoomDatabase) : VpnDataStatisticsDao() {

    /**
     * Binds hour_stamp, data_size and _id as parameters 1 to 3, matching the column order of the
     * queries. A null stamp is bound as SQL NULL.
     */
    private fun bindRow(statement: SupportSQLiteStatement, entity: VpnDataStatisticsEntity) {
        val stamp = DateConverter.toTimestamp(entity.hourStamp)
        if (stamp == null) statement.bindNull(1) else statement.bindLong(1, stamp)
        statement.bindLong(2, entity.dataSize)
        statement.bindLong(3, entity.id)
    }

    private val insertAdapter = object : EntityInsertionAdapter<VpnDataStatisticsEntity>(db) {
        // nullif(?, 0) stores NULL instead of 0 in the key column, so an entity with id 0 gets its
        // key from the table.
        override fun createQuery() = "INSERT INTO `vpn_data_statistics` (`hour_stamp`,`data_size`,`_id`) VALUES (?,?,nullif(?, 0))"
        override fun bind(statement: SupportSQLiteStatement, entity: VpnDataStatisticsEntity) = bindRow(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<VpnDataStatisticsEntity>(db) {
        // The id is bound again as parameter 4 for the WHERE clause. OR REPLACE lets a conflict
        // replace the other row instead of failing the update.
        override fun createQuery() = "UPDATE OR REPLACE `vpn_data_statistics` SET `hour_stamp` = ?,`data_size` = ?,`_id` = ? WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: VpnDataStatisticsEntity) {
            bindRow(statement, entity)
            statement.bindLong(4, entity.id)
        }
    }

    /**
     * The upsert attempts the insert first and falls back to this plain UPDATE, keyed on id, when
     * a uniqueness conflict occurs.
     */
    private val upsertAdapter = EntityUpsertionAdapter(insertAdapter, object : EntityDeletionOrUpdateAdapter<VpnDataStatisticsEntity>(db) {
        override fun createQuery() = "UPDATE `vpn_data_statistics` SET `hour_stamp` = ?,`data_size` = ?,`_id` = ? WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: VpnDataStatisticsEntity) {
            bindRow(statement, entity)
            statement.bindLong(4, entity.id)
        }
    })

    private fun statement(sql: String) = object : SharedSQLiteStatement(db) {
        override fun createQuery() = sql
    }

    private val deleteStatement = statement("DELETE FROM vpn_data_statistics")
    /**
     * Milliseconds are divided by 1000 for datetime, and the cutoff of 30 days ago is computed in
     * UTC, like the stamp.
     */
    private val deleteOldStatement = statement("DELETE FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')")
    /**
     * Matches by hour rather than by id, and adds to every row with that exact stamp. For example,
     * a row holding 1000 becomes 5096 after adding 4096.
     */
    private val updateSizeStatement = statement("UPDATE vpn_data_statistics SET data_size = data_size + ? WHERE hour_stamp = ?")

    /**
     * Marks the transaction successful only after block returns. On an exception, endTransaction
     * rolls back and the exception propagates.
     */
    private fun <T> inTransaction(block: () -> T): T {
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        try {
            val result = block()
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
        }
    }

    /**
     * Acquires the shared statement, runs block in a transaction, and releases the statement in
     * finally so it can be reused after a failure.
     */
    private fun <T> write(shared: SharedSQLiteStatement, block: (SupportSQLiteStatement) -> T): T {
        db.assertNotSuspendingTransaction()
        val stmt = shared.acquire()
        try {
            return inTransaction { block(stmt) }
        } finally {
            shared.release(stmt)
        }
    }

    /**
     * Reads the total with getLong rather than getInt, so sizes beyond the Int range are not cut
     * off. An empty cursor gives 0.
     */
    private fun sum(sql: String): Long {
        db.assertNotSuspendingTransaction()
        val query = RoomSQLiteQuery.acquire(sql, 0)
        val cursor = dbQuery(db, query, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getLong(0) else 0L
        } finally {
            cursor.close()
            query.release()
        }
    }

    override fun insert(entity: VpnDataStatisticsEntity): Long = inTransaction { upsertAdapter.upsertAndReturnId(entity) }

    /**
     * A whole-row update keyed on the entity's id, through the OR REPLACE adapter.
     */
    override fun update(entity: VpnDataStatisticsEntity) = inTransaction { updateAdapter.handle(entity); Unit }

    /**
     * Returns how many rows changed, so 0 means no row has that hour yet. A null stamp binds NULL,
     * and hour_stamp = NULL never matches, so nothing changes.
     */
    override fun update(hourStamp: Date, dataSize: Long): Int = write(updateSizeStatement) {
        it.bindLong(1, dataSize)
        val stamp = DateConverter.toTimestamp(hourStamp)
        if (stamp == null) it.bindNull(2) else it.bindLong(2, stamp)
        it.executeUpdateDelete()
    }

    override fun delete() = write(deleteStatement) {
        it.executeUpdateDelete()
        Unit
    }

    override fun deleteOldStatistics() = write(deleteOldStatement) {
        it.executeUpdateDelete()
        Unit
    }

    /**
     * BETWEEN includes both ends. The window runs from 24 hours before the current UTC time up to
     * now.
     */
    override fun getDataSizeLastDay(): Long = sum("SELECT SUM(data_size) FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-24 hours') AND datetime('now')")

    override fun getDataSizeLastWeek(): Long = sum("SELECT SUM(data_size) FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-7 days') AND datetime('now')")

    override fun getDataSizeLastMonth(): Long = sum("SELECT SUM(data_size) FROM vpn_data_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-30 days') AND datetime('now')")

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
