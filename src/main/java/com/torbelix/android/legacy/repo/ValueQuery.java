package com.torbelix.android.legacy.repo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads the value column of the first row for {@link LegacyDao_Impl}'s LiveData (kind 0) and
 * Flow (kind 1) queries. The query is released when this callable is collected.
 */
final class ValueQuery implements Callable<String> {
    private final LegacyDao_Impl dao;
    private final RoomSQLiteQuery statement;
    private final int kind;

    ValueQuery(LegacyDao_Impl dao, RoomSQLiteQuery statement, int kind) {
        this.dao = dao;
        this.statement = statement;
        this.kind = kind;
    }

    @Override
    public String call() throws Exception {
        final Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        statement.release();
    }
}
