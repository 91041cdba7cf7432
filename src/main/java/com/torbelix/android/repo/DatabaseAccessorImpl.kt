/*
 * Base for a SQLCipher-encrypted Room database wrapper. It holds the key provider and acts on
 * database, which starts null and must be assigned before the key-change or foreign-key calls can
 * do anything. debugDump jobs run on a single-thread executor, so they execute one at a time in
 * submission order. getFactory turns a char key into the SQLCipher open-helper factory used to
 * open the encrypted file.
 */
package com.torbelix.android.repo

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteStatement
import java.io.File
import java.io.IOException
import java.util.Locale
import java.util.concurrent.Executors
import java.util.concurrent.Future
import com.torbelix.android.repo.DebugDumpTask
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory
import com.torbelix.android.utils.Logger

abstract class DatabaseAccessorImpl<R : RoomDatabase>(
    val application: Context,
    keyProvider: RepoKeyProvider
) : DatabaseAccessor {

    var database: R? = null

    var keyProvider: RepoKeyProvider = keyProvider
    private val foreignKeyState: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * The thread-name string is the first letter of the lowercased concrete class name plus "db".
     * For example, a class named MainDb gives "mdb".
     */
    private val executor =
        Executors.newSingleThreadExecutor(RepoThreadFactory(javaClass.simpleName.lowercase(Locale.ROOT)[0] + "db"))

    /**
     * Rekeys the open file through changePassword on the writable connection, then adopts the new
     * provider so that getDbKey matches. With no database, it logs and keeps the old provider.
     */
    override fun changeEncryptionKey(keyProvider: RepoKeyProvider) {
        val key = keyProvider.dbKey
        Logger.DB.d { "DB-KEY changing to $key on ${database}" }
        val current = database
        if (current == null) {
            Logger.DB.e { "DB-KEY changing FAIL, database null" }
            return
        }
        val writable = current.openHelper.writableDatabase
        // The cast relies on the open helper being SQLCipher's, as built through getFactory.
        val db = writable as SQLiteDatabase
        db.changePassword(key)
        this.keyProvider = keyProvider
        Logger.DB.d { "DB-KEY changing SUCCESS, new key is ${this.keyProvider.dbKey}" }
    }

    @Throws(IOException::class)
    override fun close() {
        database?.close()
    }

    override fun debugDump(sql: String): Future<String>? =
        executor.submit(DebugDumpTask(5, this, sql))

    override fun peek() {
    }

    override fun rename(source: File?, dest: File?) {
        // renameTo runs only when both files are non-null. The outcome is only logged, not
        // returned or thrown.
        val result = source != null && dest != null && source.renameTo(dest)
        Logger.DB.d {
            "$result " +
                    "\n\t source:  ${source?.name} [DOES ${if (source != null && source.exists()) "" else " NOT"} exist] " +
                    "\n\t destination ${dest?.name} [DOES ${if (dest != null && dest.exists()) "" else " NOT"} exist]"
        }
    }

    override fun setForeignKeyCheck(on: Boolean) {
        try {
            database!!.let {
                val sql = "PRAGMA foreign_keys = ${if (on) "ON" else "OFF"};"
                val statement: SupportSQLiteStatement = it.compileStatement(sql)
                statement.use { s -> s.execute() }
                foreignKeyState.postValue(on)
            }
        } catch (e: Exception) {
            Logger.DB.e { e }
        }
    }

    fun getDbKey(): CharArray? = keyProvider.dbKey

    companion object {
        fun getFactory(dbKey: CharArray): SupportSQLiteOpenHelper.Factory =
            SupportFactory(SQLiteDatabase.getBytes(dbKey))
    }
}
