/*
 * Runs a prepared Room query and maps its first row to the result type chosen by variant; the
 * query is held until this callable is finalized, so repeated calls reuse it.
 */
package com.torbelix.android.messaging;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * The flow queries of {@link MessagingDao_Impl}: 0 loadValue (String, null when absent),
 * 1 loadMessengerSetup (one pivoted row of client_id, connection_token, expiration_time,
 * public_channels, private_channels).
 */
final class QueryCallable<T> implements Callable<T> {
  private final MessagingDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  QueryCallable(final MessagingDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T call() throws Exception {
    final Cursor _cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // An empty result yields null for both variants.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Any variant other than 0 builds a MessengerSetup, reading columns 0 and 2 as longs and
      // columns 1, 3 and 4 as strings.
      if (variant == 0) {
        return (T) (_cursor.isNull(0) ? null : _cursor.getString(0));
      }
      return (T) new MessengerSetup(_cursor.getLong(0), _cursor.getString(1), _cursor.getLong(2),
          _cursor.getString(3), _cursor.getString(4));
    } finally {
      _cursor.close();
    }
  }

  @Override
  protected void finalize() {
    statement.release();
  }
}
