/*
 * Runs a stored RoomSQLiteQuery against the AV DAO's database and returns the first column of the
 * first row: a Long for variant 0, an Integer for any other variant.
 */
package com.torbelix.android.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/** The scan-result flows' query: variant 0 reads the last scan id (null when none), 1 an int column. */
final class FlowQueryCallable<R> implements Callable<R> {
  private final AvScanResultDao_Impl dao;
  private final RoomSQLiteQuery query;
  private final int variant;

  FlowQueryCallable(final AvScanResultDao_Impl dao, final RoomSQLiteQuery query, final int variant) {
    this.dao = dao;
    this.query = query;
    this.variant = variant;
  }

  @Override
  @SuppressWarnings("unchecked")
  public R call() {
    final Cursor cursor = DBUtil.query(dao.__db, query, false, null);
    try {
      // With no row or a NULL value, variant 0 gives null and other variants give 0, so an empty
      // result yields 0 rather than null for variant 1.
      if (!cursor.moveToFirst() || cursor.isNull(0)) return variant == 0 ? null : (R) (Integer) 0;
      return (R) (variant == 0 ? (Object) cursor.getLong(0) : (Object) cursor.getInt(0));
    } finally {
      cursor.close();
    }
  }

  /**
   * Each call runs the same query again, so it goes back to Room's pool only when the callable is
   * finalized.
   */
  @Override
  protected void finalize() {
    query.release();
  }
}
