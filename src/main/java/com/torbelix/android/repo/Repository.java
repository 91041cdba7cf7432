/*
 * Contract for database repositories that adds foreign-key toggling and reload to DbManager and
 * DbDebug.
 */
package com.torbelix.android.repo;

import android.content.Context;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * Basic interface for DB repos
 *
 */
public interface Repository extends DbManager, DbDebug
{
    /**
     * Epoch milliseconds in SQL: Julian day 2440587.5 is the Unix epoch, and each day has 86400000
     * ms.
     */
    String CURRENT_TIMESTAMP_DEF = "CAST((JULIANDAY('NOW') - 2440587.5) * 86400000 AS INTEGER)";

    static void setup(final Context context) {
        SQLiteDatabase.loadLibs(context);
    }

    void setForeignKeyCheck(final boolean on);

    void reload();
}
