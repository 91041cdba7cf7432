/*
 * Implements the statistics DAO over a Room database for the web_shield_statistics table. Writes
 * go through an update adapter, an upsert adapter and two shared delete statements, each in its
 * own transaction. Reads sum malware_count over the last 24 hours, 7 days or 30 days. Each
 * borrowed statement, query and cursor is handed back in a finally block, so a thrown exception
 * leaks none of them.
 */
package com.torbelix.android.privacystatistics.webshield;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;


import java.util.Collections;
import java.util.List;

public final class WebShieldStatisticsDao_Impl extends WebShieldStatisticsDao {
  public final RoomDatabase database;

  public final EntityUpdateAdapter updateAdapter;

  /**
   * Compiled once and shared between calls; each acquire must be paired with a release.
   */
  public final SharedSqlStatement deleteOldStatisticsStatement;

  public final SharedSqlStatement deleteStatement;

  public final EntityUpsertionAdapter<WebShieldStatisticsEntity> upsertAdapter;

  public WebShieldStatisticsDao_Impl(@NonNull final RoomDatabase database) {
    this.database = database;
    // The last argument selects which statement the shared adapter class builds.
    this.updateAdapter = new EntityUpdateAdapter(database, 0);
    this.deleteOldStatisticsStatement = new SharedSqlStatement(database, 0);
    this.deleteStatement = new SharedSqlStatement(database, 1);
    this.upsertAdapter = new EntityUpsertionAdapter<>(new DaoInsertionAdapter(this, database, 15), new EntityUpdateAdapter(database, 1));
  }

  /**
   * No type converters are needed, so Room gets an empty list.
   */
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void update$privacystatistics_gaAvgRelease(final WebShieldStatisticsEntity item) {
    // Fails fast if called inside a suspending transaction context, where this blocking call must
    // not run.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handle(item);
      // Set only after handle returns; if handle throws, endTransaction rolls the update back.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public int deleteOldStatistics() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteOldStatisticsStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        // Number of rows removed, 0 when nothing matched.
        final int _result = _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
        return _result;
      } finally {
        this.database.endTransaction();
      }
    } finally {
      // Released in the outer finally so the statement goes back even if the transaction throws.
      this.deleteOldStatisticsStatement.release(_stmt);
    }
  }

  @Override
  public void delete() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteStatement.acquire();
    try {
      this.database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteStatement.release(_stmt);
    }
  }

  @Override
  public int getCountLastMonth() {
    // hour_stamp holds milliseconds, so dividing by 1000 gives Unix seconds: a stamp of 7200000
    // becomes 7200, two hours past the epoch. BETWEEN is inclusive at both ends and compares UTC
    // 'YYYY-MM-DD HH:MM:SS' strings, which sort in time order, so rows stamped after now are left
    // out.
    final String _sql = "SELECT SUM(malware_count) FROM web_shield_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-30 days') AND datetime('now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // SUM yields one row even with no matches, holding NULL, so the 0 fallback only covers a
      // cursor with no rows.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountLastWeek() {
    final String _sql = "SELECT SUM(malware_count) FROM web_shield_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-7 days') AND datetime('now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCountLastDay() {
    // The window counts back 24 hours from the current UTC time, not from midnight.
    final String _sql = "SELECT SUM(malware_count) FROM web_shield_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') BETWEEN datetime('now', '-24 hours') AND datetime('now')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert$privacystatistics_gaAvgRelease(final WebShieldStatisticsEntity item) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Inserts the entity, or updates the existing row when the insert hits a unique or
      // primary-key conflict, all within this one transaction.
      this.upsertAdapter.upsert(item);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
