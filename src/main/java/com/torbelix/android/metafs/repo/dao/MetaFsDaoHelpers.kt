/*
 * The insert and update adapters both bind through bindEntity, which fills parameters 1 to 9 in
 * column-list order; the update then adds the id as parameter 10. The callables read a download
 * counter or the download list from a cursor, delete old log history with a placeholder count
 * fitted to the status filter, and rewrite a path prefix of logs.
 */
package com.torbelix.android.metafs.repo.dao

import android.database.Cursor
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import androidx.room.util.newStringBuilder
import androidx.room.util.appendPlaceholders
import androidx.sqlite.db.SupportSQLiteStatement
import com.torbelix.android.metafs.repo.entities.MetaFsDownloadEntity
import com.torbelix.android.metafs.repo.entities.MetaFsLogEntity
import com.torbelix.android.metafs.repo.models.MetaFsDownload
import com.torbelix.android.metafs.repo.models.MetaFsDownloadCounter
import com.torbelix.android.metafs.repo.models.MetaFsLog
import com.torbelix.android.repo.DateConverter
import com.torbelix.android.repo.main.entities.ATentaData
import java.util.concurrent.Callable

// Helpers of MetaFsDao_Impl: its statements and adapters are picked by index; the SQL is the DAO's.

private val STATEMENTS = arrayOf(
    "UPDATE metafs_logs SET file_size = ?, operation_status = ? WHERE _id = ?",
    "DELETE FROM metafs_logs WHERE operation_type = ? AND local = ? AND _id NOT IN (SELECT _id FROM metafs_logs WHERE operation_type = ? AND local = ? ORDER BY cr_time DESC LIMIT ?)",
    "DELETE FROM metafs_logs WHERE local = ? AND file_path = ?",
    "DELETE FROM metafs_logs WHERE local = ? AND file_path LIKE (REPLACE(REPLACE(REPLACE(?, '\\', '\\\\'), '%', '\\%'), '_', '\\_')||'/%') ESCAPE '\\'",
    "UPDATE metafs_logs SET file_name = ?, file_path = ? WHERE local = ? AND file_path = ?",
    "DELETE FROM metafs_logs"
)
/**
 * Column order here must match bindEntity: positions 4 to 9 get file_name, file_path, local,
 * file_size, operation_status and operation_type.
 */
private const val LOG_COLUMNS = "`_id`,`active`,`cr_time`,`file_name`,`file_path`,`local`,`file_size`,`operation_status`,`operation_type`"
private const val DOWNLOAD_COLUMNS = "`_id`,`active`,`cr_time`,`url`,`cookie`,`zone_id`,`origin`,`total_size`,`validator`"

class IndexedSharedStatement(db: RoomDatabase, private val index: Int) : SharedSQLiteStatement(db) {
    override fun createQuery() = STATEMENTS[index]
}

/** Binds the nine columns of a log (or download) entity, in the order of the column lists above. */
private fun bindEntity(stmt: SupportSQLiteStatement, value: Any) {
    // A value that is not ATentaData fails with ClassCastException, and an ATentaData that is
    // neither entity type fails below with IllegalStateException.
    val e = value as ATentaData
    stmt.bindLong(1, e.id)
    stmt.bindLong(2, e.state.toLong())
    DateConverter.toTimestamp(e.creationTime)?.let { stmt.bindLong(3, it) } ?: stmt.bindNull(3)
    // Each branch yields six values for parameters 4 to 9; a log with isLocal true binds 1 at
    // parameter 6.
    val rest: List<Any?> = when (e) {
        is MetaFsLogEntity -> listOf(e.fileName, e.filePath, if (e.isLocal) 1L else 0L, e.fileSize, e.operationStatus.toLong(), e.operationType.toLong())
        is MetaFsDownloadEntity -> listOf(e.url, e.cookie, e.zoneId, e.origin, e.totalSize, e.validator)
        else -> error("not a MetaFS entity: $e")
    }
    // Null binds NULL, a Long binds a long and anything else binds its text; i = 0 lands on
    // parameter 4 and i = 5 on parameter 9.
    rest.forEachIndexed { i, v ->
        when (v) {
            null -> stmt.bindNull(4 + i)
            is Long -> stmt.bindLong(4 + i, v)
            else -> stmt.bindString(4 + i, v.toString())
        }
    }
}

/** Index 0 inserts a log, 1 a download. */
class IndexedInsertionAdapter(db: RoomDatabase, private val index: Int) : EntityInsertionAdapter<Any>(db) {
    /**
     * The nullif wrapper stores an id of 0 as NULL; any index other than 0 inserts into
     * metafs_downloads.
     */
    override fun createQuery() = if (index == 0)
        "INSERT INTO `metafs_logs` ($LOG_COLUMNS) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
    else "INSERT INTO `metafs_downloads` ($DOWNLOAD_COLUMNS) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    override fun bind(statement: SupportSQLiteStatement, entity: Any) = bindEntity(statement, entity)
}

/** Index 1 updates a log, 0 a download. */
class EntityUpdateAdapter(db: RoomDatabase, private val index: Int) : EntityDeletionOrUpdateAdapter<Any>(db) {
    override fun createQuery(): String {
        // Here index 1 selects logs and any other index selects downloads, the reverse of the
        // insertion adapter.
        val (table, columns) = if (index == 1) "metafs_logs" to LOG_COLUMNS else "metafs_downloads" to DOWNLOAD_COLUMNS
        // Each column becomes column = ?, giving nine SET parameters with _id included, and the
        // WHERE id is the tenth.
        return "UPDATE OR ABORT `$table` SET ${columns.split(',').joinToString(",") { "$it = ?" }} WHERE `_id` = ?"
    }

    override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        bindEntity(statement, entity)
        statement.bindLong(10, (entity as ATentaData).id)
    }
}

/** Reads a row of downloads_view in the column order of MetaFsDao_Impl's queries. */
private fun Cursor.toDownload() = MetaFsDownload(
    getLong(0), DateConverter.toDate(getLong(1)), getString(2), if (isNull(3)) null else getString(3),
    getLong(4), if (isNull(5)) null else getString(5), getLong(6), if (isNull(7)) null else getString(7),
    MetaFsLog(getLong(8), getString(9), getString(10), getInt(11) != 0, getLong(12), getInt(13), getInt(14), DateConverter.toDate(getLong(15)))
)

/** Runs [statement]: index 0 reads the download counter, 1 the list of downloads. */
@Suppress("UNCHECKED_CAST")
class QueryResultCallable<T>(private val dao: MetaFsDao_Impl, private val statement: RoomSQLiteQuery, private val index: Int) : Callable<T> {
    // use closes the cursor on return or exception; index 0 returns null when there is no row.
    override fun call(): T = query(dao.__db, statement, false, null).use { c ->
        if (index == 0) {
            (if (c.moveToFirst()) MetaFsDownloadCounter(c.getInt(0), c.getInt(1)) else null) as T
        } else {
            // The cursor starts before the first row, so moveToNext reads every row from the
            // first; an empty result gives an empty list.
            generateSequence { if (c.moveToNext()) c.toDownload() else null }.toList() as T
        }
    }
}

/**
 * Deletes logs of one type and status set except the newest limit by cr_time. With ofStatus [2,
 * 3], type 1 and limit 5, the parameters are 1 type, 2 and 3 statuses, 4 type, 5 and 6 statuses,
 * and 7 limit.
 */
class RemoveDownloadHistoryCallable(
    private val dao: MetaFsDao_Impl, private val ofStatus: IntArray?, private val ofType: Int, private val limit: Int
) : Callable<Int> {
    override fun call(): Int {
        // A null ofStatus still takes one placeholder, bound NULL below; IN (NULL) matches no row,
        // so nothing is deleted.
        val n = ofStatus?.size ?: 1
        val sql = newStringBuilder().apply {
            append("DELETE FROM metafs_logs WHERE operation_type = ? AND operation_status IN (")
            appendPlaceholders(this, n)
            append(") AND _id NOT IN (SELECT _id FROM metafs_logs WHERE operation_type = ? AND operation_status IN (")
            appendPlaceholders(this, n)
            append(") ORDER BY cr_time DESC LIMIT ?)")
        }.toString()
        val stmt = dao.__db.compileStatement(sql)
        var i = 1
        repeat(2) {
            stmt.bindLong(i++, ofType.toLong())
            if (ofStatus == null) stmt.bindNull(i++) else ofStatus.forEach { stmt.bindLong(i++, it.toLong()) }
        }
        // A negative limit means no limit in SQLite, so the subquery keeps every row and nothing
        // is deleted.
        stmt.bindLong(i, limit.toLong())
        return stmt.executeUpdateDelete()
    }
}

/**
 * Replaces the leading part of matching log paths. SUBSTR is 1-based, so with pathSize 5 the
 * file_path /a/b/c.txt keeps /c.txt, and newPath /x gives /x/c.txt.
 */
class RenameLogPathCallable(
    private val dao: MetaFsDao_Impl, private val newPath: String?, private val pathSize: Int,
    private val pathMatch: String?, private val local: Boolean
) : Callable<Unit> {
    override fun call() {
        val stmt = dao.__db.compileStatement("UPDATE metafs_logs SET file_path = (? || SUBSTR(file_path, ?)) WHERE file_path LIKE ? AND local = ?")
        newPath?.let { stmt.bindString(1, it) } ?: stmt.bindNull(1)
        stmt.bindLong(2, pathSize.toLong())
        // pathMatch goes to LIKE unescaped, so % and _ in it act as wildcards.
        pathMatch?.let { stmt.bindString(3, it) } ?: stmt.bindNull(3)
        stmt.bindLong(4, if (local) 1L else 0L)
        stmt.executeUpdateDelete()
    }
}
