/*
 * Contract for database wrappers. It joins DbManager and DbDebug with foreign-key control and
 * closing, and adds a SQLCipher native-library load and a SQL default for the current time.
 */
package com.torbelix.android.repo

import android.content.Context
import java.io.IOException
import net.sqlcipher.database.SQLiteDatabase

interface DatabaseAccessor : DbManager, DbDebug {
    fun setForeignKeyCheck(on: Boolean)

    @Throws(IOException::class)
    fun close()

    companion object {
        fun setup(context: Context) {
            // Loads SQLCipher's native libraries, which must happen before any encrypted database
            // is opened.
            SQLiteDatabase.loadLibs(context)
        }

        // Turns the Julian day of now into Unix epoch milliseconds. 2440587.5 is the Julian day of
        // 1970-01-01 00:00 UTC, and 86400000 is the number of milliseconds per day. For example,
        // JULIANDAY 2440588.5 gives 86400000.
        const val CURRENT_TIMESTAMP_DEF = "CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER)"
    }
}
