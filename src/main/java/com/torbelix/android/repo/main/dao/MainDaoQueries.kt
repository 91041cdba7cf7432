/*
 * Runs raw SQL against a RoomDatabase for the hand-written DAOs, binding arguments by position and
 * type: null as NULL, Boolean as 0 or 1, any Number as a long, and anything else as its string
 * form. Writes compile a statement inside a transaction. Reads acquire a RoomSQLiteQuery, map
 * every cursor row through a caller-supplied lambda, then close the cursor and release the query.
 * The flow and paged variants wrap the same read in Room's Flow or LimitOffsetDataSource, so their
 * results refresh when the listed tables change.
 */
package com.torbelix.android.repo.main.dao

import android.database.Cursor
import androidx.paging.DataSource
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.paging.LimitOffsetDataSource
import androidx.room.util.query as dbQuery
import androidx.sqlite.db.SupportSQLiteProgram
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/** Shared query plumbing of ZoneDao_Impl and BookmarkDao_Impl; every value is a bound parameter. */
internal class MainDaoQueries(private val db: RoomDatabase) {

    /**
     * SQLite parameters are 1-based, so args[0] binds at index 1.
     */
    private fun SupportSQLiteProgram.bindAll(args: Array<out Any?>) = args.forEachIndexed { i, a ->
        when (a) {
            null -> bindNull(i + 1)
            is Boolean -> bindLong(i + 1, if (a) 1L else 0L)
            is Number -> bindLong(i + 1, a.toLong())
            else -> bindString(i + 1, a.toString())
        }
    }

    /**
     * Commits only if block returns normally; an exception skips setTransactionSuccessful, so
     * endTransaction rolls the work back.
     */
    fun <T> inTransaction(block: () -> T): T {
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

    /** Runs an UPDATE/DELETE and returns the changed row count. */
    fun update(sql: String, vararg args: Any?): Int = inTransaction {
        val stmt = db.compileStatement(sql)
        stmt.bindAll(args)
        // use closes the statement even when the execution throws.
        stmt.use { it.executeUpdateDelete() }
    }

    /** Runs an INSERT and returns the new row id. */
    fun insert(sql: String, vararg args: Any?): Long = inTransaction {
        val stmt = db.compileStatement(sql)
        stmt.bindAll(args)
        stmt.use { it.executeInsert() }
    }

    fun <T> list(sql: String, vararg args: Any?, row: (Cursor) -> T): List<T> {
        // flowList and flowOne skip this assertion and call read directly.
        db.assertNotSuspendingTransaction()
        return read(sql, args, row)
    }

    /**
     * Reads the whole result and keeps only the first row; an empty result gives null.
     */
    fun <T> one(sql: String, vararg args: Any?, row: (Cursor) -> T): T? = list(sql, *args, row = row).firstOrNull()

    fun <T> flowList(tables: Array<String>, sql: String, vararg args: Any?, row: (Cursor) -> T): Flow<List<T>> =
        CoroutinesRoom.createFlow(db, false, tables, Callable { read(sql, args, row) })

    fun <T> flowOne(tables: Array<String>, sql: String, vararg args: Any?, row: (Cursor) -> T): Flow<T?> =
        CoroutinesRoom.createFlow(db, false, tables, Callable { read(sql, args, row).firstOrNull() })

    /** Paged rows for the legacy paged lists; each page source is invalidated when the tables change. */
    fun <T : Any> paged(tables: Array<String>, sql: String, vararg args: Any?, row: (Cursor) -> T): DataSource.Factory<Int, T> =
        object : DataSource.Factory<Int, T>() {
            override fun create(): DataSource<Int, T> =
                object : LimitOffsetDataSource<T>(db, RoomSQLiteQuery.acquire(sql, args.size).also { it.bindAll(args) }, false, *tables) {
                    // Reads rows from the cursor's current position to its end.
                    override fun convertRows(cursor: Cursor): List<T> = ArrayList<T>(cursor.count).also { while (cursor.moveToNext()) it.add(row(cursor)) }
                }
        }

    private fun <T> read(sql: String, args: Array<out Any?>, row: (Cursor) -> T): List<T> {
        val query = RoomSQLiteQuery.acquire(sql, args.size)
        query.bindAll(args)
        val cursor = dbQuery(db, query, false, null)
        try {
            val result = ArrayList<T>(cursor.count)
            while (cursor.moveToNext()) result.add(row(cursor))
            return result
        } finally {
            // The cursor is closed before the query is released back to Room's pool.
            cursor.close()
            query.release()
        }
    }

    companion object {
        /** "?,?,?" for n values. */
        fun marks(n: Int): String = List(n) { "?" }.joinToString(",")

        /**
         * getColumnIndexOrThrow fails on an unknown column name; only str checks for NULL, and the
         * other readers take the cursor's own conversion.
         */
        fun Cursor.str(name: String): String? = getColumnIndexOrThrow(name).let { if (isNull(it)) null else getString(it) }
        fun Cursor.long(name: String): Long = getLong(getColumnIndexOrThrow(name))
        fun Cursor.int(name: String): Int = getInt(getColumnIndexOrThrow(name))
        fun Cursor.bool(name: String): Boolean = getInt(getColumnIndexOrThrow(name)) != 0
    }
}
