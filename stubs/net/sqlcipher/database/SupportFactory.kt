// Stand-in for SQLCipher's SupportFactory: opens Room databases through the framework SQLite
// (FrameworkSQLiteOpenHelperFactory, no encryption) and hands them out as SQLCipher SQLiteDatabase.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * The passphrase is ignored and the database opens unencrypted, unlike SQLCipher, which keys the
 * database with it.
 */
class SupportFactory(passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        Helper(FrameworkSQLiteOpenHelperFactory().create(configuration))

    private class Helper(private val helper: SupportSQLiteOpenHelper) : SupportSQLiteOpenHelper by helper {
        private var wrapped: SQLiteDatabase? = null

        override val writableDatabase: SupportSQLiteDatabase
            get() = wrap(helper.writableDatabase)

        override val readableDatabase: SupportSQLiteDatabase
            get() = wrap(helper.readableDatabase)

        @Synchronized
        private fun wrap(db: SupportSQLiteDatabase): SQLiteDatabase =
            wrapped?.takeIf { it.delegate === db } ?: SQLiteDatabase(db).also { wrapped = it }
    }
}
