/*
 * Room data access for the av_flagged_file table. It offers a suspending bulk insert, a blocking
 * update of the deleted flag by file name, and reads filtered by scan_result_id, either alone or
 * together with an exact deleted value. The filtered reads return a blocking list of full
 * entities, a list of names, or a Flow that re-queries when the table changes. Blocking reads take
 * a pooled query, walk the cursor on the calling thread and release the cursor and query in
 * finally. The update reuses one prepared statement inside a transaction.
 */
package com.torbelix.android.data.dao;


import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.data.entity.InfectedFileEntity;


import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

public final class InfectedFileDao_Impl extends InfectedFileDao {
  public final RoomDatabase __db;

  public final SharedUpdateStatement __preparedStmtOfUpdateDeleteInfo;

  public final EntityUpsertionAdapter __upsertionAdapterOfInfectedFileEntity;

  public InfectedFileDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The index picks which statement or adapter the shared helper class builds.
    this.__preparedStmtOfUpdateDeleteInfo = new SharedUpdateStatement(this, __db, 4);
    this.__upsertionAdapterOfInfectedFileEntity = new EntityUpsertionAdapter<>(new EntityInsertAdapter(this, __db, 9), new EntityUpdateAdapter(this, __db, 3));
  }

  @Override
  public Object insertAll(final List<InfectedFileEntity> items,
      final Continuation<Unit> continuation) {
    final AvDaoCallable _callable = new AvDaoCallable(10, this, items);
    // The true flag runs the callable inside one transaction and suspends until it finishes.
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  @Override
  public void updateDeleteInfo(final String fileName, final int deleted) {
    // This blocking call must not run inside a suspending Room transaction; the check throws if it
    // does.
    __db.assertNotSuspendingTransaction();
    final SharedSQLiteStatement _preparedStmt = __preparedStmtOfUpdateDeleteInfo;
    final SupportSQLiteStatement _stmt = _preparedStmt.acquire();
    // The deleted value binds to placeholder 1 and fileName to placeholder 2. This order must
    // match the statement that SharedUpdateStatement builds for index 4.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, deleted);
    _argIndex = 2;
    _stmt.bindString(_argIndex, fileName);
    try {
      // On an exception the success mark is skipped and endTransaction rolls the update back. The
      // outer finally releases the statement either way.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      _preparedStmt.release(_stmt);
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flow<List<InfectedFileEntity>> loadAvInfectedFilesNotDeleted(final long scanResultId,
      final int deleted) {
    // Only rows whose deleted column equals the passed value match. For scanResultId 7 and deleted
    // 0, rows with scan_result_id 7 and deleted 1 are left out.
    final String _sql = "SELECT * FROM av_flagged_file WHERE scan_result_id = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanResultId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deleted);
    // The Flow re-runs the query whenever Room invalidates av_flagged_file.
    final String[] _tables = {"av_flagged_file"};
    final AvDaoCallable _callable = new AvDaoCallable(11, this, _statement);
    return CoroutinesRoom.createFlow(__db, false, _tables, _callable);
  }

  @Override
  public List<InfectedFileEntity> getAvInfectedFilesNotDeleted(final long scanResultId,
      final int deleted) {
    final String _sql = "SELECT * FROM av_flagged_file WHERE scan_result_id = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanResultId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deleted);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * gives no fixed order; a missing column
      // throws.
      final int _cursorIndexOfScanResultId = CursorUtil.getColumnIndexOrThrow(_cursor, "scan_result_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      // The list is presized to the cursor's row count. When nothing matches, the result is an
      // empty list, not null.
      final List<InfectedFileEntity> _result = new ArrayList<InfectedFileEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final InfectedFileEntity _item;
        final long _tmpScanResultId;
        _tmpScanResultId = _cursor.getLong(_cursorIndexOfScanResultId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final int _tmpDeleted;
        _tmpDeleted = _cursor.getInt(_cursorIndexOfDeleted);
        // The constructor takes only the scan id, file name and deleted flag, so the row's _id is
        // set afterwards through setId.
        _item = new InfectedFileEntity(_tmpScanResultId,_tmpFileName,_tmpDeleted);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAvInfectedFileNotDeletedNames(final long scanResultId, final int deleted) {
    // This is a single-column query, so the name is read from index 0 without a name lookup.
    final String _sql = "SELECT file_name FROM av_flagged_file WHERE scan_result_id = ? AND deleted = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanResultId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, deleted);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getAvInfectedFiles(final long scanResultId) {
    // Unlike the methods above, this has no deleted filter: every file name recorded for the scan
    // is returned, whatever its deleted value.
    final String _sql = "SELECT file_name FROM av_flagged_file WHERE scan_result_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, scanResultId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        _item = _cursor.getString(0);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
