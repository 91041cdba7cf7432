package com.torbelix.android.securityscanner.data;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

/**
 * Query body of {@link SecurityScanDao_Impl#loadScanResults()} (kind 16): reads the header and
 * its result rows in one transaction, so both come from the same snapshot.
 */
final class CallableWrapper<T> implements Callable<T> {
  private final int kind;
  private final SecurityScanDao_Impl dao;
  private final RoomSQLiteQuery statement;

  CallableWrapper(final int kind, final SecurityScanDao_Impl dao, final RoomSQLiteQuery statement) {
    this.kind = kind;
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T call() {
    if (kind != 16) {
      throw new IllegalStateException("unknown query " + kind);
    }
    dao.__db.beginTransaction();
    try {
      final T result = (T) dao.getScanResults();
      dao.__db.setTransactionSuccessful();
      return result;
    } finally {
      dao.__db.endTransaction();
    }
  }

  @Override
  protected void finalize() {
    statement.release();
  }
}
