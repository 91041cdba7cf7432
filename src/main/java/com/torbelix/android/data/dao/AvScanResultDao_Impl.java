/*
 * Room data access for the av_scan_result table. It reads a row's deleted_files and threats_found
 * counts and the newest _id, either as blocking calls or as Flows that re-run when the table
 * changes. It also offers a suspending insert and a blocking update of the infected count.
 * Blocking reads acquire a pooled query, run it on the calling thread and release it in finally.
 * The update reuses one prepared statement, built in the constructor, inside a transaction.
 */
package com.torbelix.android.data.dao;


import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.data.entity.AvScanResultEntity;


import java.util.Collections;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class AvScanResultDao_Impl extends AvScanResultDao {
  public final RoomDatabase __db;

  /**
   * Holds one reusable compiled statement. Callers acquire it, bind values, run it and release it,
   * so the next call can use it again.
   */
  public final SharedUpdateStatement __preparedStmtOfUpdateInfectedFilesCount;

  public final EntityUpsertionAdapter __upsertionAdapterOfAvScanResultEntity;

  public AvScanResultDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The index picks which statement or adapter the shared helper class builds.
    this.__preparedStmtOfUpdateInfectedFilesCount = new SharedUpdateStatement(this, __db, 3);
    this.__upsertionAdapterOfAvScanResultEntity = new EntityUpsertionAdapter<>(new EntityInsertAdapter(this, __db, 8), new EntityUpdateAdapter(this, __db, 2));
  }

  @Override
  public Object insert(final AvScanResultEntity item, final Continuation<? super Long> continuation) {
    final AvDaoCallable _callable = new AvDaoCallable(9, this, item);
    // The true flag runs the callable inside a database transaction. The call suspends and resumes
    // the continuation with the Long result.
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  @Override
  public int getAvDeletedFilesCountByScanId(final long scanResultId) {
    final String _sql = "SELECT deleted_files FROM av_scan_result WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanResultId);
    // Blocking queries must not run inside a suspending Room transaction; this check throws if
    // they do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // If no row has this id, the result is 0. A missing scan therefore looks the same to the
      // caller as a scan with zero deleted files.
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
  public long getLastScanResultId() {
    // Sorting _id in descending order with LIMIT 1 returns the largest id; for ids 3, 7 and 5 the
    // result is 7.
    final String _sql = "SELECT _id FROM av_scan_result ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        // An empty table returns 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getAvInfectedFilesCountByScanId(final long scanResultId) {
    final String _sql = "SELECT threats_found FROM av_scan_result WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanResultId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
  public Flow<Integer> loadAvInfectedFilesCountByScanId(final long scanResultId) {
    final String _sql = "SELECT threats_found FROM av_scan_result WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanResultId);
    // Room re-runs the query for the Flow whenever a write invalidates av_scan_result.
    final String[] _tables = {"av_scan_result"};
    final FlowQueryCallable _callable = new FlowQueryCallable(this, _statement, 1);
    // The false flag means each emission's query runs without an enclosing transaction.
    return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
  }

  @Override
  public Flow<Long> loadLastScanResultId() {
    final String _sql = "SELECT _id FROM av_scan_result ORDER BY _id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final String[] _tables = {"av_scan_result"};
    final FlowQueryCallable _callable = new FlowQueryCallable(this, _statement, 0);
    return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
  }

  @Override
  public void updateInfectedFilesCount(final int count, final long scanResultId) {
    __db.assertNotSuspendingTransaction();
    final SharedSQLiteStatement _preparedStmt = __preparedStmtOfUpdateInfectedFilesCount;
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // The count binds to placeholder 1 and the scan id to placeholder 2. This order must match the
    // statement that SharedUpdateStatement builds for index 3.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, count);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, scanResultId);
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the update back.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement goes back to the shared holder even on failure, so later calls can acquire
      // it again.
      _preparedStmt.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
