/*
 * Runs the whitelist read queries behind Flow-returning DAO methods, with the variant choosing the
 * row mapping: 0 reads one string, 2 reads one integer, and 1 maps every row to a WhitelistEntry.
 * The RoomSQLiteQuery stays held so each call can rerun it, and it is released only when the
 * callable is finalized.
 */
package com.torbelix.android.adblock.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torbelix.android.repo.DateConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The flow queries of {@link WhiteListDao_Impl}: 0 global whitelist pattern (String, may be null),
 * 1 whitelist entries (List of WhitelistEntry, in a transaction), 2 local whitelist count (Integer).
 */
final class WhitelistCallable<T> implements Callable<T> {
  private final WhiteListDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  WhitelistCallable(final WhiteListDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T call() throws Exception {
    // Variants 0 and 2 read without a transaction. Variant 1 wraps the read so the whole list
    // comes from one consistent database state, and endTransaction still runs if mapping throws.
    if (variant != 1) {
      return (T) query();
    }
    dao.__db.beginTransaction();
    try {
      final Object result = query();
      dao.__db.setTransactionSuccessful();
      return (T) result;
    } finally {
      dao.__db.endTransaction();
    }
  }

  private Object query() {
    final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      switch (variant) {
        case 0:
          // No row, or a NULL in the first column, yields null instead of throwing.
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? _cursor.getString(0) : null;
        case 2:
          return _cursor.moveToFirst() && !_cursor.isNull(0) ? Integer.valueOf(_cursor.getInt(0)) : null;
        case 1: {
          // Columns are found by name, so a result lacking rule, title or cr_time fails here
          // rather than reading the wrong columns.
          final int rule = CursorUtil.getColumnIndexOrThrow(_cursor, "rule");
          final int title = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int crTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
          final List<WhitelistEntry> _result = new ArrayList<>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL cr_time reaches DateConverter.toDate as null instead of being read as 0.
            final Long time = _cursor.isNull(crTime) ? null : _cursor.getLong(crTime);
            _result.add(new WhitelistEntry(_cursor.getString(rule), _cursor.getString(title), DateConverter.toDate(time)));
          }
          return _result;
        }
        default:
          throw new IllegalStateException("Unknown whitelist query " + variant);
      }
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    statement.release();
  }
}
