/*
 * Room implementation over adblock_statistics. Inserts and updates go through Room adapters that
 * share one binding helper, and bulk deletes run as shared compiled statements. Three queries sum
 * ad_count over the last 24 hours, 7 days or 30 days. Every write runs inside a transaction opened
 * by inTransaction, and each path first asserts that it is not inside a suspending transaction.
 */
package com.torbelix.android.privacystatistics.adblock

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

/** Room implementation of [AdBlockStatisticsDao] over the adblock_statistics table. */
internal class AdBlockStatisticsDao_Impl(private val db: RoomDatabase) : AdBlockStatisticsDao() {

    /**
     * Binds hour_stamp, ad_count and _id as parameters 1 to 3, in the column order every query
     * here uses. A null timestamp from DateConverter is bound as SQL NULL.
     */
    private fun bindRow(statement: SupportSQLiteStatement, entity: AdBlockStatisticsEntity) {
        val stamp = DateConverter.toTimestamp(entity.hourStamp)
        if (stamp == null) statement.bindNull(1) else statement.bindLong(1, stamp)
        statement.bindLong(2, entity.adCount.toLong())
        statement.bindLong(3, entity.id)
    }

    private val insertAdapter = object : EntityInsertionAdapter<AdBlockStatisticsEntity>(db) {
        // nullif(?, 0) writes NULL instead of 0 into the key column, so an id of 0 leaves the key
        // to the table's own assignment.
        override fun createQuery() = "INSERT INTO `adblock_statistics` (`hour_stamp`,`ad_count`,`_id`) VALUES (?,?,nullif(?, 0))"
        override fun bind(statement: SupportSQLiteStatement, entity: AdBlockStatisticsEntity) = bindRow(statement, entity)
    }

    private val updateAdapter = object : EntityDeletionOrUpdateAdapter<AdBlockStatisticsEntity>(db) {
        // The fourth parameter repeats the id to pick the row. OR REPLACE makes a conflict on the
        // new values replace the conflicting row instead of failing.
        override fun createQuery() = "UPDATE OR REPLACE `adblock_statistics` SET `hour_stamp` = ?,`ad_count` = ?,`_id` = ? WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: AdBlockStatisticsEntity) {
            bindRow(statement, entity)
            statement.bindLong(4, entity.id)
        }
    }

    /**
     * The upsert tries the insert first. On a uniqueness conflict it runs this plain UPDATE, keyed
     * on the same id.
     */
    private val upsertAdapter = EntityUpsertionAdapter(insertAdapter, object : EntityDeletionOrUpdateAdapter<AdBlockStatisticsEntity>(db) {
        override fun createQuery() = "UPDATE `adblock_statistics` SET `hour_stamp` = ?,`ad_count` = ?,`_id` = ? WHERE `_id` = ?"
        override fun bind(statement: SupportSQLiteStatement, entity: AdBlockStatisticsEntity) {
            bindRow(statement, entity)
            statement.bindLong(4, entity.id)
        }
    })

    private fun statement(sql: String) = object : SharedSQLiteStatement(db) {
        override fun createQuery() = sql
    }

    private val deleteStatement = statement("DELETE FROM adblock_statistics")
    /**
     * hour_stamp holds milliseconds, so dividing by 1000 gives the Unix seconds that datetime
     * expects. Both sides are in UTC, and rows stamped earlier than 30 days ago are removed.
     */
    private val deleteOldStatement = statement("DELETE FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')")

    /**
     * Commits only if block returns normally. An exception skips setTransactionSuccessful, so
     * endTransaction rolls back and the exception propagates.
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
     * Acquires the shared compiled statement and runs block on it in a transaction. The statement
     * is released in finally even when block throws, so later calls can reuse it.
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
     * Returns the first column of the first row as an Int, or 0 when the cursor is empty. The
     * cursor and the pooled query are released in finally.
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
     * insert is an upsert: an entity whose id already exists is written over that row instead of
     * failing.
     */
    override fun insert(entity: AdBlockStatisticsEntity) = inTransaction { upsertAdapter.upsert(entity) }

    override fun update(entity: AdBlockStatisticsEntity) = inTransaction { updateAdapter.handle(entity); Unit }

    override fun delete() = write(deleteStatement) {
        it.executeUpdateDelete()
        Unit
    }

    override fun deleteOldStatistics(): Int = write(deleteOldStatement) {
        it.executeUpdateDelete()
    }

    /**
     * BETWEEN includes both ends, and the window runs from 24 hours before the current UTC time up
     * to now.
     */
    override fun getCountLastDay(): Int = sum("SELECT SUM(ad_count) FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-24 hours') AND datetime('now')")

    override fun getCountLastWeek(): Int = sum("SELECT SUM(ad_count) FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-7 days') AND datetime('now')")

    override fun getCountLastMonth(): Int = sum("SELECT SUM(ad_count) FROM adblock_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-30 days') AND datetime('now')")

    companion object {
        @JvmStatic
        fun getRequiredConverters(): List<Class<*>> = emptyList()
    }
}
