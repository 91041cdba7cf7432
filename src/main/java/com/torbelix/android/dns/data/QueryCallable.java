/*
 * Runs a stored RoomSQLiteQuery on the DNS database and maps rows through DnsColumns.read: variant
 * 0 returns the first row or null, and any other variant returns a list of every row.
 */
package com.torbelix.android.dns.data;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torbelix.android.dns.model.DnsImpl;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Flow queries of {@link DnsDao_Impl}: 0 reads one DNS (or null), 1 and 2 read a list. */
public final class QueryCallable<R> implements Callable<R> {
  private final DnsDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  public QueryCallable(final DnsDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  @SuppressWarnings("unchecked")
  public R call() {
    final Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      if (variant == 0) {
        return (R) (cursor.moveToFirst() ? DnsColumns.read(cursor) : null);
      }
      // Sized from the row count; no rows gives an empty list, never null.
      final List<DnsImpl> result = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        result.add(DnsColumns.read(cursor));
      }
      return (R) result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Each run reuses the query, so it goes back to Room's pool only when the callable is finalized.
   */
  @Override
  protected void finalize() {
    statement.release();
  }
}
