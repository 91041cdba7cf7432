package com.torbelix.android.repo

import java.util.concurrent.Callable

/**
 * Runs a query on the accessor's open database and returns its rows as text, one row a line,
 * at most [maxRows] rows; empty when no database is open.
 */
internal class DebugDumpTask(
    private val maxRows: Int,
    private val accessor: DatabaseAccessorImpl<*>,
    private val sql: String
) : Callable<String> {
    override fun call(): String = accessor.database?.query(sql, null)?.use { cursor ->
        buildString {
            appendLine(cursor.columnNames.joinToString(" | "))
            var rows = 0
            while (rows++ < maxRows && cursor.moveToNext()) {
                appendLine((0 until cursor.columnCount).joinToString(" | ") { cursor.getString(it) ?: "null" })
            }
        }
    } ?: ""
}
