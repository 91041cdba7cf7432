/*
 * Implements the MetaFsDao queries on a Room database over the metafs_logs table and the
 * downloads_view view, whose l_-prefixed columns carry each download's log row. Most writes
 * acquire a shared prepared statement, bind arguments by position, run executeUpdateDelete inside
 * a transaction and release the statement in a finally block. Inserts go through upsertion
 * adapters built once in the constructor. Blocking reads build a RoomSQLiteQuery, map each cursor
 * row by fixed column index into MetaFsLog or MetaFsDownload, and close the cursor and release the
 * query in finally. Flow reads hand the query to CoroutinesRoom.createFlow, and the two suspend
 * methods run a callable through CoroutinesRoom.execute inside a transaction.
 */
package com.torbelix.android.metafs.repo.dao;

import com.torbelix.android.metafs.repo.dao.EntityUpdateAdapter;
import com.torbelix.android.metafs.repo.dao.RenameLogPathCallable;
import com.torbelix.android.metafs.repo.dao.QueryResultCallable;
import com.torbelix.android.metafs.repo.dao.RemoveDownloadHistoryCallable;
import com.torbelix.android.metafs.repo.dao.IndexedSharedStatement;
import com.torbelix.android.metafs.repo.dao.IndexedInsertionAdapter;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.metafs.repo.entities.MetaFsDownloadEntity;
import com.torbelix.android.metafs.repo.entities.MetaFsLogEntity;
import com.torbelix.android.metafs.repo.models.MetaFsDownload;
import com.torbelix.android.metafs.repo.models.MetaFsDownloadCounter;
import com.torbelix.android.metafs.repo.models.MetaFsLog;
import com.torbelix.android.repo.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MetaFsDao_Impl extends MetaFsDao {
  // Every statement, cursor and transaction in this class runs on this database; the suspend and
  // Flow methods pass it to CoroutinesRoom, which chooses the executor.
  public final RoomDatabase __db;

  // Each write method has one reusable statement holder, and each holder gets a different index in
  // the constructor. acquire must always be paired with release in a finally block, and the bind
  // order in each method must match that statement's placeholders.
  public final IndexedSharedStatement __preparedStmtOfUpdateDownload;

  public final IndexedSharedStatement __preparedStmtOfRemoveRecents;

  public final IndexedSharedStatement __preparedStmtOfRemoveLogs;

  public final IndexedSharedStatement __preparedStmtOfRemoveLogsLike;

  public final IndexedSharedStatement __preparedStmtOfRenameLogFile;

  public final IndexedSharedStatement __preparedStmtOfDeleteAllLogs;

  // Room upsertion adapters first try an insert. On a unique-constraint conflict they update the
  // same entity instead, and any other constraint failure is rethrown.
  public final EntityUpsertionAdapter __upsertionAdapterOfMetaFsLogEntity;

  public final EntityUpsertionAdapter __upsertionAdapterOfMetaFsDownloadEntity;

  public MetaFsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdateDownload = new IndexedSharedStatement(__db, 0);
    this.__preparedStmtOfRemoveRecents = new IndexedSharedStatement(__db, 1);
    this.__preparedStmtOfRemoveLogs = new IndexedSharedStatement(__db, 2);
    this.__preparedStmtOfRemoveLogsLike = new IndexedSharedStatement(__db, 3);
    this.__preparedStmtOfRenameLogFile = new IndexedSharedStatement(__db, 4);
    this.__preparedStmtOfDeleteAllLogs = new IndexedSharedStatement(__db, 5);
    // The log and download adapters each pair one insertion adapter with one update adapter, each
    // built with its own index.
    this.__upsertionAdapterOfMetaFsLogEntity = new EntityUpsertionAdapter<>(new IndexedInsertionAdapter(__db, 0), new EntityUpdateAdapter(__db, 1));
    this.__upsertionAdapterOfMetaFsDownloadEntity = new EntityUpsertionAdapter<>(new IndexedInsertionAdapter(__db, 1), new EntityUpdateAdapter(__db, 0));
  }

  // The row work and read-back come from the inherited implementation; this override only adds the
  // transaction around it.
  @Override
  public MetaFsLog startDownload(final MetaFsDownload download) {
    // Both rows and the read-back run in one transaction, so a failed download insert also rolls
    // back its log row and no reader sees the log without its download.
    __db.beginTransaction();
    try {
      MetaFsLog _result = super.startDownload(download);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertLog(final MetaFsLogEntity log) {
    // Room throws IllegalStateException here if this blocking call comes from a coroutine context
    // inherited from a suspending transaction while running off that transaction's thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id on insert, or -1 when the conflict path updated an existing row
      // instead.
      final long _result = __upsertionAdapterOfMetaFsLogEntity.upsertAndReturnId(log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void insertDownload(final MetaFsDownloadEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // No id is returned. A conflicting row is updated in place, and any other failure skips
      // setTransactionSuccessful so endTransaction rolls back.
      __upsertionAdapterOfMetaFsDownloadEntity.upsert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The parameter order differs from the bind order: log id goes to placeholder 1, status to 2 and
  // the download id to 3. A statement change must keep that mapping.
  @Override
  public int updateDownload(final long downloadId, final long logId, final int status) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownload.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, logId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, status);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, downloadId);
    // The outer finally returns the statement to its holder even if beginning or running the
    // transaction throws.
    try {
      __db.beginTransaction();
      try {
        // The number of rows changed, so 0 means no download matched downloadId.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownload.release(_stmt);
    }
  }

  @Override
  public int removeRecents(final int zoneId, final boolean recordingWe, final int limit) {
    __db.assertNotSuspendingTransaction();
    // Zone id and flag are bound twice, at 1–2 and again at 3–4, with limit last at 5. The shared
    // statement therefore uses each of them in two places.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRecents.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. Every
    // boolean argument in this class is converted the same way.
    final int _tmp = recordingWe ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, zoneId);
    _argIndex = 4;
    final int _tmp_1 = recordingWe ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, limit);
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows the statement affected.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveRecents.release(_stmt);
    }
  }

  @Override
  public void removeLogs(final boolean local, final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLogs.acquire();
    int _argIndex = 1;
    final int _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // filePath has no null branch, and Android's bindString rejects null with
    // IllegalArgumentException, so callers must pass a path.
    _stmt.bindString(_argIndex, filePath);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveLogs.release(_stmt);
    }
  }

  // Takes the same arguments in the same order as removeLogs; only the prepared statement it runs
  // differs.
  @Override
  public void removeLogsLike(final boolean local, final String filePath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLogsLike.acquire();
    int _argIndex = 1;
    final int _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindString(_argIndex, filePath);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveLogsLike.release(_stmt);
    }
  }

  @Override
  public void renameLogFile(final boolean local, final String oldFilePath, final String newTitle,
      final String newName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameLogFile.acquire();
    int _argIndex = 1;
    // A null title or name is bound as SQL NULL rather than rejected, so the statement can clear
    // those columns.
    if (newTitle == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newTitle);
    }
    _argIndex = 2;
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 3;
    final int _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    // The old path identifies the rows to change and, like every path argument here, must be
    // non-null.
    _stmt.bindString(_argIndex, oldFilePath);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRenameLogFile.release(_stmt);
    }
  }

  @Override
  public Object renameLogPathSync(final String oldFilePath, final int zoneId,
      final String newFilePath, final boolean local, final Continuation<? super Unit> $completion) {
    // A suspend call: passing true runs the callable inside a transaction through Room's coroutine
    // support, and the Unit result resumes $completion.
    return CoroutinesRoom.execute(__db, true, new RenameLogPathCallable(this, oldFilePath, zoneId, newFilePath, local),$completion);
  }

  @Override
  public Flow<MetaFsDownloadCounter> loadDownloadCounter(final int chosenOperationType,
      final int[] progressStatuses, final int[] completeStatuses, final boolean local) {
    // The SQL is assembled at runtime because each IN list needs one placeholder per array
    // element.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COALESCE(COUNT(CASE WHEN operation_status IN (");
    // A null array still gets one placeholder, which is bound to NULL. Since IN (NULL) is never
    // true, that count comes out 0.
    final int _inputSize = (progressStatuses == null) ? 1 : progressStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // CASE yields NULL for rows that don't match, and COUNT skips NULLs, so each column counts
    // only its own statuses. COALESCE guarantees 0 rather than NULL.
    _stringBuilder.append(") THEN _id END),0) AS progress,");
    _stringBuilder.append(" ");
    _stringBuilder.append("COALESCE(COUNT(CASE WHEN operation_status IN (");
    final int _inputSize_1 = (completeStatuses == null) ? 1 : completeStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") THEN _id END),0) AS complete");
    _stringBuilder.append(" FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND local = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Example: progress {1,2} and complete {3} give placeholders 1–2 for progress, 3 for complete,
    // 4 for operation type and 5 for local, so argCount = 1+2+1+1 = 5.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (progressStatuses == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : progressStatuses) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    // The index is reset to an absolute value because the null branch binds one slot without
    // advancing argIndex; the next group must still start at 1 + _inputSize.
    _argIndex = 1 + _inputSize;
    if (completeStatuses == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item_1 : completeStatuses) {
        _statement.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, chosenOperationType);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    final int _tmp = local ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // Room runs the callable when the flow is collected and again after each change to
    // metafs_logs. The statement is not released here, unlike in the blocking reads, because it
    // stays in use for those re-runs.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"metafs_logs"}, new QueryResultCallable(this, _statement, 0));
  }

  @Override
  public Flow<List<MetaFsDownload>> loadDownloads(final int operationType,
      final int[] operationStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id, download_time, url, cookie, zone_id, origin, total_size, validator,");
    _stringBuilder.append(" ");
    _stringBuilder.append("l__id, l_file_name, l_file_path, l_local, l_file_size, l_operation_status, l_operation_type, l_log_time");
    _stringBuilder.append(" FROM downloads_view WHERE l_operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND l_operation_status IN (");
    // operationStatuses must not be null, because its length is read with no null fallback, unlike
    // in getDownloads.
    final int _inputSize = operationStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY _id;");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operationType);
    _argIndex = 2;
    for (int _item : operationStatuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // Re-queries whenever Room reports downloads_view as changed, and emits rows in _id order.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"downloads_view"}, new QueryResultCallable(this, _statement, 1));
  }

  @Override
  public MetaFsDownload getDownload(final long downloadId) {
    // Returns the download with the given id, or null if none exists.
    final String _sql = "SELECT _id, download_time, url, cookie, zone_id, origin, total_size, validator, l__id, l_file_name, l_file_path, l_local, l_file_size, l_operation_status, l_operation_type, l_log_time FROM downloads_view WHERE _id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The column indexes are fixed to the SELECT order, so reordering or adding columns in the
      // SQL requires renumbering these.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCrTime = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfCookie = 3;
      final int _cursorIndexOfZoneId = 4;
      final int _cursorIndexOfOrigin = 5;
      final int _cursorIndexOfTotalSize = 6;
      final int _cursorIndexOfValidator = 7;
      final int _cursorIndexOflogId = 8;
      final int _cursorIndexOflFileName = 9;
      final int _cursorIndexOflFilePath = 10;
      final int _cursorIndexOflLocal = 11;
      final int _cursorIndexOflFileSize = 12;
      final int _cursorIndexOflOperationStatus = 13;
      final int _cursorIndexOflOperationType = 14;
      final int _cursorIndexOflTime = 15;
      final MetaFsDownload _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCrTime;
        final Long _tmp;
        // getLong returns a primitive that is then boxed, so toDate always receives a non-null
        // value here.
        _tmp = _cursor.getLong(_cursorIndexOfCrTime);
        _tmpCrTime = DateConverter.INSTANCE.toDate(_tmp);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpCookie;
        // Only cookie, origin and validator are checked for NULL; every other column is read
        // directly.
        if (_cursor.isNull(_cursorIndexOfCookie)) {
          _tmpCookie = null;
        } else {
          _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        }
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpOrigin;
        if (_cursor.isNull(_cursorIndexOfOrigin)) {
          _tmpOrigin = null;
        } else {
          _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        }
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpValidator;
        if (_cursor.isNull(_cursorIndexOfValidator)) {
          _tmpValidator = null;
        } else {
          _tmpValidator = _cursor.getString(_cursorIndexOfValidator);
        }
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOflogId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOflFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOflFilePath);
        final boolean _tmpLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOflLocal);
        // Any nonzero stored value reads as true.
        _tmpLocal = _tmp_1 != 0;
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOflFileSize);
        final int _tmpOperationStatus;
        _tmpOperationStatus = _cursor.getInt(_cursorIndexOflOperationStatus);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOflOperationType);
        final Date _tmpCrTime_1;
        final Long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOflTime);
        _tmpCrTime_1 = DateConverter.INSTANCE.toDate(_tmp_2);
        final MetaFsLog _tmpLog;
        // The log row's columns (indexes 8–15) build the nested MetaFsLog first, which the
        // download object then wraps.
        _tmpLog = new MetaFsLog(_tmpId_1,_tmpFileName,_tmpFilePath,_tmpLocal,_tmpFileSize,_tmpOperationStatus,_tmpOperationType,_tmpCrTime_1);
        _result = new MetaFsDownload(_tmpId,_tmpCrTime,_tmpUrl,_tmpCookie,_tmpZoneId,_tmpOrigin,_tmpTotalSize,_tmpValidator,_tmpLog);
      } else {
        // A missing row yields null instead of throwing, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MetaFsDownload> getDownloads(final int operationType,
      final int[] operationStatuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT _id, download_time, url, cookie, zone_id, origin, total_size, validator,");
    _stringBuilder.append(" ");
    _stringBuilder.append("l__id, l_file_name, l_file_path, l_local, l_file_size, l_operation_status, l_operation_type, l_log_time");
    _stringBuilder.append(" FROM downloads_view WHERE l_operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND l_operation_status IN (");
    // A null array gets one placeholder bound to NULL, which matches no rows and so returns an
    // empty list.
    final int _inputSize = (operationStatuses == null) ? 1 : operationStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY _id;");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operationType);
    _argIndex = 2;
    if (operationStatuses == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : operationStatuses) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfCrTime = 1;
      final int _cursorIndexOfUrl = 2;
      final int _cursorIndexOfCookie = 3;
      final int _cursorIndexOfZoneId = 4;
      final int _cursorIndexOfOrigin = 5;
      final int _cursorIndexOfTotalSize = 6;
      final int _cursorIndexOfValidator = 7;
      final int _cursorIndexOflogId = 8;
      final int _cursorIndexOflFileName = 9;
      final int _cursorIndexOflFilePath = 10;
      final int _cursorIndexOflLocal = 11;
      final int _cursorIndexOflFileSize = 12;
      final int _cursorIndexOflOperationStatus = 13;
      final int _cursorIndexOflOperationType = 14;
      final int _cursorIndexOflTime = 15;
      // getCount sizes the list up front; rows are added in _id order as the SQL sorts them.
      final List<MetaFsDownload> _result = new ArrayList<MetaFsDownload>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaFsDownload _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCrTime;
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCrTime);
        _tmpCrTime = DateConverter.INSTANCE.toDate(_tmp);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpCookie;
        if (_cursor.isNull(_cursorIndexOfCookie)) {
          _tmpCookie = null;
        } else {
          _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        }
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpOrigin;
        if (_cursor.isNull(_cursorIndexOfOrigin)) {
          _tmpOrigin = null;
        } else {
          _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        }
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpValidator;
        if (_cursor.isNull(_cursorIndexOfValidator)) {
          _tmpValidator = null;
        } else {
          _tmpValidator = _cursor.getString(_cursorIndexOfValidator);
        }
        final long _tmpId_1;
        _tmpId_1 = _cursor.getLong(_cursorIndexOflogId);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOflFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOflFilePath);
        final boolean _tmpLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOflLocal);
        _tmpLocal = _tmp_1 != 0;
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOflFileSize);
        final int _tmpOperationStatus;
        _tmpOperationStatus = _cursor.getInt(_cursorIndexOflOperationStatus);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOflOperationType);
        final Date _tmpCrTime_1;
        final Long _tmp_2;
        _tmp_2 = _cursor.getLong(_cursorIndexOflTime);
        _tmpCrTime_1 = DateConverter.INSTANCE.toDate(_tmp_2);
        final MetaFsLog _tmpLog;
        _tmpLog = new MetaFsLog(_tmpId_1,_tmpFileName,_tmpFilePath,_tmpLocal,_tmpFileSize,_tmpOperationStatus,_tmpOperationType,_tmpCrTime_1);
        _item_1 = new MetaFsDownload(_tmpId,_tmpCrTime,_tmpUrl,_tmpCookie,_tmpZoneId,_tmpOrigin,_tmpTotalSize,_tmpValidator,_tmpLog);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MetaFsLog> getLogs(final int operationType, final int[] operationStatuses,
      final int[] localStates, final int limit) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The column order here differs from downloads_view: _id is column 6 and the time (aliased
    // log_time) is column 7, which the indexes below rely on.
    _stringBuilder.append("SELECT file_name, file_path, local, file_size, operation_status, operation_type, _id, cr_time as log_time");
    _stringBuilder.append(" FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND operation_status IN (");
    final int _inputSize = (operationStatuses == null) ? 1 : operationStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND local IN (");
    final int _inputSize_1 = (localStates == null) ? 1 : localStates.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    // Newest logs come first, so limit keeps the most recent ones. In SQLite a negative LIMIT
    // means no upper bound.
    _stringBuilder.append(") ORDER BY cr_time DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Example: two statuses and two local states give operation type at 1, statuses at 2–3, local
    // states at 4–5 and limit at 6, so argCount = 1+2+2+1 = 6.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operationType);
    _argIndex = 2;
    if (operationStatuses == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : operationStatuses) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    // As in loadDownloadCounter, the absolute reset keeps groups aligned when a null array binds
    // only one slot.
    _argIndex = 2 + _inputSize;
    if (localStates == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item_1 : localStates) {
        _statement.bindLong(_argIndex, _item_1);
        _argIndex++;
      }
    }
    _argIndex = 2 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileName = 0;
      final int _cursorIndexOfFilePath = 1;
      final int _cursorIndexOfLocal = 2;
      final int _cursorIndexOfFileSize = 3;
      final int _cursorIndexOfOperationStatus = 4;
      final int _cursorIndexOfOperationType = 5;
      final int _cursorIndexOfId = 6;
      final int _cursorIndexOfTime = 7;
      final List<MetaFsLog> _result = new ArrayList<MetaFsLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MetaFsLog _item_2;
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp != 0;
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpOperationStatus;
        _tmpOperationStatus = _cursor.getInt(_cursorIndexOfOperationStatus);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCrTime;
        final Long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        _tmpCrTime = DateConverter.INSTANCE.toDate(_tmp_1);
        _item_2 = new MetaFsLog(_tmpId,_tmpFileName,_tmpFilePath,_tmpLocal,_tmpFileSize,_tmpOperationStatus,_tmpOperationType,_tmpCrTime);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MetaFsLog getMetaFsLog(final long logId) {
    // Uses the same column order as getLogs, so the indexes below match it.
    final String _sql = "SELECT file_name, file_path, local, file_size, operation_status, operation_type, _id, cr_time as log_time FROM metafs_logs WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileName = 0;
      final int _cursorIndexOfFilePath = 1;
      final int _cursorIndexOfLocal = 2;
      final int _cursorIndexOfFileSize = 3;
      final int _cursorIndexOfOperationStatus = 4;
      final int _cursorIndexOfOperationType = 5;
      final int _cursorIndexOfId = 6;
      final int _cursorIndexOfTime = 7;
      final MetaFsLog _result;
      if (_cursor.moveToFirst()) {
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final String _tmpFilePath;
        _tmpFilePath = _cursor.getString(_cursorIndexOfFilePath);
        final boolean _tmpLocal;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocal);
        _tmpLocal = _tmp != 0;
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final int _tmpOperationStatus;
        _tmpOperationStatus = _cursor.getInt(_cursorIndexOfOperationStatus);
        final int _tmpOperationType;
        _tmpOperationType = _cursor.getInt(_cursorIndexOfOperationType);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCrTime;
        final Long _tmp_1;
        _tmp_1 = _cursor.getLong(_cursorIndexOfTime);
        _tmpCrTime = DateConverter.INSTANCE.toDate(_tmp_1);
        _result = new MetaFsLog(_tmpId,_tmpFileName,_tmpFilePath,_tmpLocal,_tmpFileSize,_tmpOperationStatus,_tmpOperationType,_tmpCrTime);
      } else {
        // An unknown id gives null.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countLogs(final int operationType, final int[] operationStatuses,
      final boolean local) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Counts logs of one operation type whose status is in the array and whose local flag matches.
    _stringBuilder.append("SELECT COUNT(*) FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND operation_status IN (");
    final int _inputSize = (operationStatuses == null) ? 1 : operationStatuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND local = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot for operation type, one per status (or a single NULL slot when the array is null)
    // and one for local; for three statuses that is 2+3 = 5.
    final int _argCount = 2 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operationType);
    _argIndex = 2;
    if (operationStatuses == null) {
      _statement.bindNull(_argIndex);
    } else {
      for (int _item : operationStatuses) {
        _statement.bindLong(_argIndex, _item);
        _argIndex++;
      }
    }
    _argIndex = 2 + _inputSize;
    final int _tmp = local ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 fallback only applies if the cursor is
      // unexpectedly empty. A null status array counts 0.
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
  public Object removeDownloadHistory(final int operationType, final int[] operationStatuses,
      final int limit, final Continuation<? super Integer> $completion) {
    // Another suspend call run inside a transaction. The callable takes the statuses before the
    // operation type, and its Integer result resumes $completion.
    return CoroutinesRoom.execute(__db, true, new RemoveDownloadHistoryCallable(this, operationStatuses, operationType, limit),$completion);
  }

  // An empty list means this DAO needs no type converters registered with the database; dates are
  // converted by calling DateConverter.INSTANCE directly.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
