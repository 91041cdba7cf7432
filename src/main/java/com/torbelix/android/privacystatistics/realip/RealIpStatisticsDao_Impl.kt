/*
 * Room implementation over real_ip_statistics, built like the other statistics DAOs with two
 * additions: an upsert that returns the row id, and an increment statement. A caller holding the
 * id from insert can grow that row's domain_count through update without reading it first. The
 * day, week and month queries sum domain_count over rows stamped within each window.
 */
package com.torbelix.android.privacystatistics.realip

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

/** Room implementation of [RealIpStatisticsDao] over the real_ip_statistics table. */
internal class RealIpStatisticsDao_Impl(private val db: RoomDatabase) : RealIpStatisticsDao() {

    /**
     * Binds stamp, count and id as parameters 1 to 3. domainCount is already a Long and binds
     * directly, and a null stamp binds SQL NULL.
     */
    private fun bindRow(statement: SupportSQLiteStatement, entity: RealIpStatisticsEntity) {
        val stamp = DateConverter.toTimestamp(entity.hourStamp)
        if (stamp == null) statement.bindNull(1) else statement.bindLong(1, stamp)
        statement.bindLong(2, entity.domainCount)
        statement.bindLong(3, entity.id)
    }

    private val insertAdapter = object : EntityInsertionAdapter<RealIpStatisticsEntity>(db) {
        // nullif(?, 0) writes NULL instead of 0 into the key column, leaving the id to the table
        // when the entity has none.
        override fun createQuery() = "INSERT INTO `real_ip_statistics` (`hour_stamp`,`domain_count`,`_id`) VALUES (?,?,nullif(?, 0))"
        override fun bind(statement: SupportSQLiteStatement, entity: RealIpStatisticsEntity) = bindRow(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<RealIpStatisticsEntity>(db) {
        // The fourth parameter repeats the id to select the row. OR REPLACE replaces a row that
        // conflicts with the new values instead of failing.
        override fun createQuery() = "UPDATE OR REPLACE `real_ip_statistics` SET `hour_stamp` = ?,`domain_count` = ?,`_id` = ? WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: RealIpStatisticsEntity) {
            bindRow(statement, entity)
            statement.bindLong(4, entity.id)
        }
    }

    /**
     * The upsert tries the insert first and runs this plain UPDATE, keyed on the same id, when the
     * insert hits a uniqueness conflict.
     */
    private val upsertAdapter = EntityUpsertionAdapter(insertAdapter, object : EntityDeletionOrUpdateAdapter<RealIpStatisticsEntity>(db) {
        override fun createQuery() = "UPDATE `real_ip_statistics` SET `hour_stamp` = ?,`domain_count` = ?,`_id` = ? WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: RealIpStatisticsEntity) {
            bindRow(statement, entity)
            statement.bindLong(4, entity.id)
        }
    })

    private fun statement(sql: String) = object : SharedSQLiteStatement(db) {
        override fun createQuery() = sql
    }

    private val deleteStatement = statement("DELETE FROM real_ip_statistics")
    /**
     * hour_stamp is in milliseconds, so dividing by 1000 gives Unix seconds. Rows stamped before
     * 30 days ago, compared in UTC, are deleted.
     */
    private val deleteOldStatement = statement("DELETE FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')")
    /**
     * The addition happens inside SQL, so no read is needed. For example, a row holding 12 with 3
     * bound becomes 15. An id that matches no row changes nothing.
     */
    private val updateCountStatement = statement("UPDATE real_ip_statistics SET domain_count = (domain_count + ?) WHERE _id = ?")

    /**
     * Commits only when block returns. An exception leaves the transaction unmarked, so
     * endTransaction rolls it back and the exception propagates.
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
     * Runs block on the acquired shared statement inside a transaction, then releases the
     * statement in finally so the next call can reuse it.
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
     * Gives the first column of the first row as an Int, or 0 for an empty cursor. The cursor and
     * query are closed and released even on failure.
     */
    private fun sum(sql: String): Int {
        db.assertNotSuspendingTransaction()
        val query = RoomSQLiteQuery.acquire(sql, 0)
        val cursor = dbQuery(db, query, false, null)
        try {
            return if (cursor.moveToFirst()) cursor.getInt(0) else 0
        } finally {
            cursor.close()
            query.release()
        }
    }

    /**
     * Returns the id from upsertAndReturnId, which persistDomainCount in the repository keeps to
     * target the row again.
     */
    override fun insert(entity: RealIpStatisticsEntity): Long = inTransaction { upsertAdapter.upsertAndReturnId(entity) }

    /**
     * Binds the increment first and the row id second, matching the placeholder order in
     * updateCountStatement. The number of changed rows is not returned.
     */
    override fun update(id: Long, domainCount: Long) = write(updateCountStatement) {
        it.bindLong(1, domainCount)
        it.bindLong(2, id)
        it.executeUpdateDelete()
        Unit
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
    override fun getRealIpCountLastDay(): Int = sum("SELECT SUM(domain_count) FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-24 hours') AND datetime('now')")

    override fun getRealIpCountLastWeek(): Int = sum("SELECT SUM(domain_count) FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-7 days') AND datetime('now')")

    override fun getRealIpCountLastMonth(): Int = sum("SELECT SUM(domain_count) FROM real_ip_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-30 days') AND datetime('now')")

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
