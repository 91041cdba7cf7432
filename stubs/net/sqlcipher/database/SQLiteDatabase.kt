// Stand-in for SQLCipher's SQLiteDatabase (libsqlcipher.so is built for Android only): wraps the
// framework SQLite database handed out by SupportFactory. No encryption here, so changing the
// password has nothing to re-key.
package net.sqlcipher.database

import android.content.Context
import androidx.sqlite.db.SupportSQLiteDatabase
import java.nio.CharBuffer
import java.nio.charset.StandardCharsets

class SQLiteDatabase internal constructor(internal val delegate: SupportSQLiteDatabase) :
    SupportSQLiteDatabase by delegate {

    fun changePassword(password: CharArray?) {
        check(delegate.isOpen) { "database not open" }
    }

    companion object {
        @JvmStatic
        fun loadLibs(context: Context) {
        }

        @JvmStatic
        fun getBytes(data: CharArray?): ByteArray {
            if (data == null || data.isEmpty()) return ByteArray(0)
            val buf = StandardCharsets.UTF_8.encode(CharBuffer.wrap(data))
            return ByteArray(buf.remaining()).also { buf.get(it) }
        }
    }
}
