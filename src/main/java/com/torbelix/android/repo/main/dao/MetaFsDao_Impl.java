/*
 * Stores and reads file-operation logs and the download records tied to them in a Room database on
 * Android, backed by the metafs_logs and metafs_downloads tables and the downloads_view view.
 * Writes go through two insertion adapters and six reusable prepared statements, all built once in
 * the constructor. Each write runs in its own transaction and then returns its statement to Room.
 * Reads build their SQL per call, expanding int arrays into IN lists, and map each cursor row into
 * MetaFsLog objects, or into MetaFsDownload objects that carry a nested MetaFsLog. Two loaders
 * return LiveData that re-runs the query whenever Room reports a change to the observed table
 * name.
 */
package com.torbelix.android.repo.main.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.main.entities.MetaFsDownloadEntity;
import com.torbelix.android.repo.main.entities.MetaFsLogEntity;
import com.torbelix.android.repo.main.models.MetaFsDownload;
import com.torbelix.android.repo.main.models.MetaFsDownloadCounter;
import com.torbelix.android.repo.main.models.MetaFsLog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract queries of MetaFsDao. Only startDownloadInternal delegates back to the
 * superclass, and it wraps that call in a transaction; every other method talks to the database
 * directly.
 */
public final class MetaFsDao_Impl extends MetaFsDao {
  /**
   * The one database every adapter, statement and query in this class is bound to. All
   * transactions and invalidation tracking go through it.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole MetaFsLogEntity rows; the SQL and the column-to-getter mapping are defined once
   * in the constructor below.
   */
  private final EntityInsertionAdapter<MetaFsLogEntity> __insertionAdapterOfMetaFsLogEntity;

  private final EntityInsertionAdapter<MetaFsDownloadEntity> __insertionAdapterOfMetaFsDownloadEntity;

  /**
   * Each shared statement compiles its SQL once and is handed out by acquire() and given back by
   * release(). Every caller in this class releases it in a finally block, so it can be reused even
   * after a failed execute.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownload;

  private final SharedSQLiteStatement __preparedStmtOfRemoveRecentsInternal;

  private final SharedSQLiteStatement __preparedStmtOfRemoveLogs;

  private final SharedSQLiteStatement __preparedStmtOfRemoveLogsLike;

  private final SharedSQLiteStatement __preparedStmtOfRenameLogFile;

  private final SharedSQLiteStatement __preparedStmtOfRenameLogPathSync;

  /**
   * Builds all adapters and shared statements up front against the given database. Only their SQL
   * is fixed here; values are bound later, per call.
   */
  public MetaFsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMetaFsLogEntity = new EntityInsertionAdapter<MetaFsLogEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a new rowid for a fresh
        // entity. A nonzero id instead hits INSERT OR REPLACE and overwrites the existing row with
        // that _id. Example: id 0 inserts as a new row; id 7 replaces row 7 if it exists.
        return "INSERT OR REPLACE INTO `metafs_logs` (`_id`,`active`,`cr_time`,`file_name`,`file_path`,`local`,`file_size`,`operation_status`,`operation_type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaFsLogEntity value) {
        // Bind positions 1 to 9 must follow the column order in createQuery above. Moving a column
        // there without moving its bind here would write values into the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        // A null result from the converter is stored as SQL NULL, not as 0. Readers then see a
        // NULL cr_time and pass null back through DateConverter.toDate.
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getFileName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFileName());
        }
        if (value.getFilePath() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFilePath());
        }
        final int _tmp_1;
        // Booleans are stored as the integers 1 and 0. Every query in this class that filters on
        // local binds the same 1/0 mapping, and readers treat any nonzero value as true.
        _tmp_1 = value.isLocal() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        stmt.bindLong(7, value.getFileSize());
        stmt.bindLong(8, value.getOperationStatus());
        stmt.bindLong(9, value.getOperationType());
      }
    };
    this.__insertionAdapterOfMetaFsDownloadEntity = new EntityInsertionAdapter<MetaFsDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // Same insert-or-replace and id-0 rule as for logs, applied to the download table. Its _id
        // is written as given unless it is 0.
        return "INSERT OR REPLACE INTO `metafs_downloads` (`_id`,`active`,`cr_time`,`url`,`cookie`,`zone_id`,`origin`,`total_size`,`validator`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MetaFsDownloadEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUrl());
        }
        if (value.getCookie() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCookie());
        }
        // zone_id and total_size are primitive longs, so they can never be bound as NULL, unlike
        // the string columns around them.
        stmt.bindLong(6, value.getZoneId());
        if (value.getOrigin() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getOrigin());
        }
        stmt.bindLong(8, value.getTotalSize());
        if (value.getValidator() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getValidator());
        }
      }
    };
    this.__preparedStmtOfUpdateDownload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Rewrites only the size and status of one log row chosen by _id; all other columns keep
        // their values.
        final String _query = "UPDATE metafs_logs SET file_size = ?, operation_status = ? WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveRecentsInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of one operation type and local flag except the newest N by cr_time.
        // The type and flag are bound twice, once for the outer filter and once for the subquery.
        // Example: with 10 matching rows and N = 3, the 7 oldest are deleted. N = 0 deletes all of
        // them. A negative N means no limit in SQLite, so nothing is deleted. Rows with a NULL
        // cr_time sort last under DESC, so they are the first to go.
        final String _query = "DELETE FROM metafs_logs WHERE operation_type = ? AND local = ? AND _id NOT IN (SELECT _id FROM metafs_logs WHERE operation_type = ? AND local = ? ORDER BY cr_time DESC LIMIT ?)";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveLogs = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Exact path match only; entries below a directory path are not touched, which is what
        // removeLogsLike is for.
        final String _query = "DELETE FROM metafs_logs WHERE local = ? AND file_path = ?";
        return _query;
      }
    };
    // Example: for path /a/b the pattern becomes /a/b/% and deletes rows for /a/b/c and /a/b/c/d,
    // but not /a/bc and not /a/b itself.
    this.__preparedStmtOfRemoveLogsLike = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches only entries strictly below the given directory, never the directory row itself.
        // '%' or '_' inside the path are escaped, so they match only themselves. A null path makes
        // the pattern NULL, so nothing matches.
        final String _query = "DELETE FROM metafs_logs WHERE local = ? AND file_path LIKE (REPLACE(REPLACE(REPLACE(?, '\\', '\\\\'), '%', '\\%'), '_', '\\_')||'/%') ESCAPE '\\'";
        return _query;
      }
    };
    this.__preparedStmtOfRenameLogFile = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames every log row of the given local flag whose path equals the old path exactly,
        // setting both the new name and the new path in one statement.
        final String _query = "UPDATE metafs_logs SET file_name = ?, file_path = ? WHERE local = ? AND file_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameLogPathSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Replaces a path prefix. The new prefix is concatenated with SUBSTR(file_path, n), and
        // SUBSTR counts from 1. Example: to move /old/dir/f.txt to /new/dir/f.txt, the prefix /old
        // has length 4, so n must be 5, giving /new + /dir/f.txt. The pattern is used as given,
        // with no ESCAPE clause, so any % or _ inside it acts as a wildcard.
        final String _query = "UPDATE metafs_logs SET file_path = (? || SUBSTR(file_path, ?)) WHERE file_path LIKE ? AND local = ?";
        return _query;
      }
    };
  }

  @Override
  protected MetaFsLog startDownloadInternal(final MetaFsDownload download) {
    // Both rows and the read-back run in one transaction, so a failed download insert also rolls
    // back its log row and no reader sees the log without its download.
    __db.beginTransaction();
    try {
      // Any transaction the inherited code opens nests inside this one. On Android, an inner
      // transaction that ends without being marked successful makes this outer transaction roll
      // back as well.
      MetaFsLog _result = super.startDownloadInternal(download);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected long insertLogInternal(final MetaFsLogEntity log) {
    // This is Room's check that the blocking call is not made from inside a coroutine-suspending
    // transaction. It runs before any database work begins.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid of the written row. When the entity's id was 0, this is the id SQLite
      // just assigned, which callers need in order to link a download to its log.
      final long _result = __insertionAdapterOfMetaFsLogEntity.insertAndReturnId(log);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertDownloadInternal(final MetaFsDownloadEntity download) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Reports no id. The download row's _id is whatever the entity carried, or a new one if that
      // id was 0.
      __insertionAdapterOfMetaFsDownloadEntity.insert(download);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected int updateDownload(final long logId, final long totalSize, final int newStatus) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction. If it were released earlier, another caller could rebind it while it is
    // still in use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownload.acquire();
    int _argIndex = 1;
    // Values are bound in SQL order: file_size, then operation_status, then the _id filter. The
    // parameter order of this method differs from that order, so the indices carry the mapping.
    _stmt.bindLong(_argIndex, totalSize);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, newStatus);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, logId);
    __db.beginTransaction();
    try {
      // Returns the number of changed rows: 1 when the log exists, and 0 for an unknown id, in
      // which case nothing is written.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateDownload.release(_stmt);
    }
  }

  @Override
  protected int removeRecentsInternal(final int operation, final boolean local, final int keepCount) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveRecentsInternal.acquire();
    // Positions 1 and 2 fill the outer WHERE clause, 3 and 4 repeat the same values for the
    // subquery, and 5 is the LIMIT. If the repeated values differed, the delete and the keep set
    // would describe different rows.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, operation);
    _argIndex = 2;
    final int _tmp;
    _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, operation);
    _argIndex = 4;
    final int _tmp_1;
    _tmp_1 = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 5;
    _stmt.bindLong(_argIndex, keepCount);
    __db.beginTransaction();
    try {
      // Returns how many rows were removed, so callers can tell whether trimming happened.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveRecentsInternal.release(_stmt);
    }
  }

  @Override
  public void removeLogs(final boolean local, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLogs.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null path binds NULL, and file_path = NULL is never true in SQL, so the delete removes
    // nothing.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveLogs.release(_stmt);
    }
  }

  @Override
  public void removeLogsLike(final boolean local, final String path) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveLogsLike.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // The path bound here is escaped and suffixed with /% inside the SQL itself, so callers pass
    // the plain directory path.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveLogsLike.release(_stmt);
    }
  }

  @Override
  public void renameLogFile(final boolean local, final String path, final String fileName,
      final String newPath) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameLogFile.acquire();
    int _argIndex = 1;
    // Bind order follows the SQL: the two new values in the SET clause come first, then the local
    // flag and the old path in the WHERE clause. This is the reverse of the parameter list order.
    if (fileName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileName);
    }
    _argIndex = 2;
    if (newPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPath);
    }
    _argIndex = 3;
    final int _tmp;
    _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 4;
    // With a null old path, the WHERE clause matches no row and nothing is renamed.
    if (path == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, path);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameLogFile.release(_stmt);
    }
  }

  @Override
  protected void renameLogPathSync(final String newPath, final int pathSize, final String pathMatch,
      final boolean local) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameLogPathSync.acquire();
    int _argIndex = 1;
    if (newPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newPath);
    }
    _argIndex = 2;
    // pathSize is the 1-based start of the kept suffix, so it must be the old prefix length plus
    // 1. If it is off by one, every updated path loses or duplicates a character at the join.
    _stmt.bindLong(_argIndex, pathSize);
    _argIndex = 3;
    if (pathMatch == null) {
      _stmt.bindNull(_argIndex);
    } else {
      // A null pattern makes LIKE yield NULL, so no row is updated.
      _stmt.bindString(_argIndex, pathMatch);
    }
    _argIndex = 4;
    final int _tmp;
    _tmp = local ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRenameLogPathSync.release(_stmt);
    }
  }

  @Override
  protected MetaFsLog getMetaFsLog(final long logId) {
    // cr_time is read under the alias log_time, and that alias is the name the column lookup below
    // expects. Renaming either one alone makes getColumnIndexOrThrow throw.
    final String _sql = "SELECT `_id`, `file_name`, `file_path`, `local`, `file_size`, `operation_status`, `operation_type`, cr_time as log_time FROM metafs_logs WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, logId);
    __db.assertNotSuspendingTransaction();
    // The false argument tells DBUtil not to copy the result into memory first; rows are read
    // straight from the database cursor, which the finally block closes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfOperationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_status");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_type");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "log_time");
      final MetaFsLog _result;
      // _id is the key, so at most one row can match. Returns null when no log has that id.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        final Date _tmpCreationTime;
        final Long _tmp_1;
        // A NULL timestamp is passed through as a null Long instead of being read as 0 by getLong,
        // so DateConverter.toDate receives null.
        if (_cursor.isNull(_cursorIndexOfLogTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLogTime);
        }
        _tmpCreationTime = DateConverter.toDate(_tmp_1);
        _result = new MetaFsLog(_tmpId,_tmpFileName,_tmpFilePath,_tmpLocal,_tmpFileSize,_tmpOperationStatus,_tmpOperationType,_tmpCreationTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MetaFsLog> getLogs(final int operation, final int[] statuses, final int[] entities,
      final int limit) {
    // The SQL is built per call because the lengths of the two IN lists vary, and
    // appendPlaceholders writes one comma-separated ? for each array element.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(", cr_time as log_time FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND operation_status IN (");
    // A null array fails here with a NullPointerException before any SQL runs. An empty array
    // yields IN (), which SQLite accepts and treats as always false, so the result is an empty
    // list.
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // entities is matched against the local column, so its values are the stored flag values 1 and
    // 0.
    _stringBuilder.append(") AND local IN (");
    final int _inputSize_1 = entities.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY cr_time DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot for the operation, one per status, one per entity value, and one for the limit.
    // Example: statuses {1,2} and entities {0,1} give 6 arguments, with the operation at 1,
    // statuses at 2 to 3, entities at 4 to 5, and the limit at 6.
    final int _argCount = 1 + _inputSize + _inputSize_1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operation);
    _argIndex = 2;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The start index is recomputed from the list sizes rather than taken from the loop counter.
    // After the status loop both equal 2 + statuses.length.
    _argIndex = 2 + _inputSize;
    for (int _item_1 : entities) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize + _inputSize_1;
    // In SQLite a negative limit means no limit, so all matching rows are returned, newest first.
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "local");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfOperationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_status");
      final int _cursorIndexOfOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "operation_type");
      final int _cursorIndexOfLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "log_time");
      // The list is presized to the row count, and rows are appended in cursor order, which is
      // cr_time descending.
      final List<MetaFsLog> _result = new ArrayList<MetaFsLog>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MetaFsLog _item_2;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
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
        final Date _tmpCreationTime;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLogTime)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLogTime);
        }
        _tmpCreationTime = DateConverter.toDate(_tmp_1);
        _item_2 = new MetaFsLog(_tmpId,_tmpFileName,_tmpFilePath,_tmpLocal,_tmpFileSize,_tmpOperationStatus,_tmpOperationType,_tmpCreationTime);
        _result.add(_item_2);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Counts log rows of one operation type whose status is in the array, for a single local flag.
   * An empty status array gives IN (), so the count is 0.
   */
  @Override
  public int countLogs(final int operation, final int[] statuses, final boolean local) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND operation_status IN (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND local = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Example: three statuses give 5 arguments, with the operation at 1, statuses at 2 to 4, and
    // the local flag at 5.
    final int _argCount = 1 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operation);
    _argIndex = 2;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize;
    final int _tmp;
    _tmp = local ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) without GROUP BY always returns exactly one row, so the fallback of 0 only covers
      // a cursor that has no rows at all.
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

  @SuppressWarnings("unchecked")
  @Override
  protected LiveData<MetaFsDownloadCounter> loadDownloadCounterInternal(final int operation,
      final int[] progress, final int[] completed, final boolean local) {
    // Both counts come from one scan. A CASE with no ELSE yields NULL for non-matching rows, and
    // COUNT skips NULLs, so each column counts only the rows whose status is in its list.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COALESCE(COUNT(CASE WHEN operation_status IN (");
    final int _inputSize = progress.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") THEN _id END),0) AS progress, ");
    _stringBuilder.append("COALESCE(COUNT(CASE WHEN operation_status IN (");
    final int _inputSize_1 = completed.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") THEN _id END),0) AS complete FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND local = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Argument order follows the SQL text, where the two IN lists come before the WHERE values.
    // Example: progress {1,2} and completed {3} give 5 arguments: 1 to 2 for progress, 3 for
    // completed, 4 for the operation, and 5 for the local flag.
    final int _argCount = 0 + _inputSize + _inputSize_1 + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : progress) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The completed list starts directly after the progress placeholders. If the progress array is
    // empty, it starts at 1.
    _argIndex = 1 + _inputSize;
    for (int _item_1 : completed) {
      _statement.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 1 + _inputSize + _inputSize_1;
    _statement.bindLong(_argIndex, operation);
    _argIndex = 1 + _inputSize + _inputSize_1 + 1;
    final int _tmp;
    _tmp = local ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    // The LiveData re-runs call() each time Room marks metafs_logs as changed, so the counters
    // follow every insert, update or delete on that table. The false argument means the query does
    // not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"metafs_logs"}, false, new Callable<MetaFsDownloadCounter>() {
      @Override
      public MetaFsDownloadCounter call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
          final int _cursorIndexOfComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "complete");
          final MetaFsDownloadCounter _result;
          if(_cursor.moveToFirst()) {
            final int _tmpProgress;
            _tmpProgress = _cursor.getInt(_cursorIndexOfProgress);
            final int _tmpComplete;
            _tmpComplete = _cursor.getInt(_cursorIndexOfComplete);
            _result = new MetaFsDownloadCounter(_tmpProgress,_tmpComplete);
          } else {
            // An aggregate without GROUP BY yields one row even on an empty table, so in practice
            // both counts arrive as 0 rather than as a null counter.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query is reused for every re-run of call(), so it cannot be released after
        // each read. It is handed back only when this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public List<MetaFsDownload> getDownloads(final int operation, final int[] statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM downloads_view WHERE l_operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND l_operation_status IN (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // An empty status array gives IN (), which matches nothing, so an empty list is returned. A
    // null array throws at statuses.length.
    _stringBuilder.append(") ORDER BY _id;");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operation);
    _argIndex = 2;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns with the l_ prefix come from the log side of the view, and the unprefixed ones
      // from the download side. Every column is looked up by name, so the order of columns in the
      // view does not matter, but a renamed view column makes this lookup throw.
      final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "l__id");
      final int _cursorIndexOfLFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_name");
      final int _cursorIndexOfLFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_path");
      final int _cursorIndexOfLLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "l_local");
      final int _cursorIndexOfLFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_size");
      final int _cursorIndexOfLOperationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "l_operation_status");
      final int _cursorIndexOfLOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "l_operation_type");
      final int _cursorIndexOfLLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "l_log_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfValidator = CursorUtil.getColumnIndexOrThrow(_cursor, "validator");
      final List<MetaFsDownload> _result = new ArrayList<MetaFsDownload>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MetaFsDownload _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpDownloadTime;
        final Long _tmp;
        // NULL times map through DateConverter.toDate(null), never through a 0 timestamp, for both
        // the download time and the log time.
        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDownloadTime);
        }
        _tmpDownloadTime = DateConverter.toDate(_tmp);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpCookie;
        _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpValidator;
        _tmpValidator = _cursor.getString(_cursorIndexOfValidator);
        final MetaFsLog _tmpLog;
        final long _tmpLId;
        _tmpLId = _cursor.getLong(_cursorIndexOfLId);
        final String _tmpLFileName;
        _tmpLFileName = _cursor.getString(_cursorIndexOfLFileName);
        final String _tmpLFilePath;
        _tmpLFilePath = _cursor.getString(_cursorIndexOfLFilePath);
        final boolean _tmpLLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLLocal);
        _tmpLLocal = _tmp_1 != 0;
        final long _tmpLFileSize;
        _tmpLFileSize = _cursor.getLong(_cursorIndexOfLFileSize);
        final int _tmpLOperationStatus;
        _tmpLOperationStatus = _cursor.getInt(_cursorIndexOfLOperationStatus);
        final int _tmpLOperationType;
        _tmpLOperationType = _cursor.getInt(_cursorIndexOfLOperationType);
        final Date _tmpLCreationTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLLogTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLLogTime);
        }
        _tmpLCreationTime = DateConverter.toDate(_tmp_2);
        _tmpLog = new MetaFsLog(_tmpLId,_tmpLFileName,_tmpLFilePath,_tmpLLocal,_tmpLFileSize,_tmpLOperationStatus,_tmpLOperationType,_tmpLCreationTime);
        // Each row yields one MetaFsDownload holding its own MetaFsLog built from the l_ columns
        // of the same row. Log objects are not shared between downloads, even when two rows carry
        // equal log values.
        _item_1 = new MetaFsDownload(_tmpId,_tmpDownloadTime,_tmpUrl,_tmpCookie,_tmpZoneId,_tmpOrigin,_tmpTotalSize,_tmpValidator,_tmpLog);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @SuppressWarnings("unchecked")
  @Override
  public LiveData<List<MetaFsDownload>> loadDownloads(final int operation, final int[] statuses) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM downloads_view WHERE l_operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND l_operation_status IN (");
    final int _inputSize = statuses.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY _id;");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, operation);
    _argIndex = 2;
    for (int _item : statuses) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // The name registered for invalidation is the view name downloads_view, not the name of a base
    // table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"downloads_view"}, false, new Callable<List<MetaFsDownload>>() {
      @Override
      public List<MetaFsDownload> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "l__id");
          final int _cursorIndexOfLFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_name");
          final int _cursorIndexOfLFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_path");
          final int _cursorIndexOfLLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "l_local");
          final int _cursorIndexOfLFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_size");
          final int _cursorIndexOfLOperationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "l_operation_status");
          final int _cursorIndexOfLOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "l_operation_type");
          final int _cursorIndexOfLLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "l_log_time");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
          final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
          final int _cursorIndexOfValidator = CursorUtil.getColumnIndexOrThrow(_cursor, "validator");
          final List<MetaFsDownload> _result = new ArrayList<MetaFsDownload>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MetaFsDownload _item_1;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpDownloadTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDownloadTime);
            }
            _tmpDownloadTime = DateConverter.toDate(_tmp);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpCookie;
            _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpOrigin;
            _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
            final long _tmpTotalSize;
            _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
            final String _tmpValidator;
            _tmpValidator = _cursor.getString(_cursorIndexOfValidator);
            final MetaFsLog _tmpLog;
            final long _tmpLId;
            _tmpLId = _cursor.getLong(_cursorIndexOfLId);
            final String _tmpLFileName;
            _tmpLFileName = _cursor.getString(_cursorIndexOfLFileName);
            final String _tmpLFilePath;
            _tmpLFilePath = _cursor.getString(_cursorIndexOfLFilePath);
            final boolean _tmpLLocal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLLocal);
            _tmpLLocal = _tmp_1 != 0;
            final long _tmpLFileSize;
            _tmpLFileSize = _cursor.getLong(_cursorIndexOfLFileSize);
            final int _tmpLOperationStatus;
            _tmpLOperationStatus = _cursor.getInt(_cursorIndexOfLOperationStatus);
            final int _tmpLOperationType;
            _tmpLOperationType = _cursor.getInt(_cursorIndexOfLOperationType);
            final Date _tmpLCreationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLLogTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLLogTime);
            }
            _tmpLCreationTime = DateConverter.toDate(_tmp_2);
            _tmpLog = new MetaFsLog(_tmpLId,_tmpLFileName,_tmpLFilePath,_tmpLLocal,_tmpLFileSize,_tmpLOperationStatus,_tmpLOperationType,_tmpLCreationTime);
            _item_1 = new MetaFsDownload(_tmpId,_tmpDownloadTime,_tmpUrl,_tmpCookie,_tmpZoneId,_tmpOrigin,_tmpTotalSize,_tmpValidator,_tmpLog);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // As in the counter loader, the query stays bound for the life of the LiveData's callable
        // and is released only when that callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public MetaFsDownload getDownload(final long id) {
    // Selects the view columns explicitly by name and matches on the download _id, not on the log
    // id.
    final String _sql = "SELECT `l__id`, `l_file_name`, `l_file_path`, `l_local`, `l_file_size`, `l_operation_status`, `l_operation_type`, `l_log_time`, `_id`, `download_time`, `url`, `cookie`, `zone_id`, `origin`, `total_size`, `validator` FROM downloads_view WHERE _id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfLId = CursorUtil.getColumnIndexOrThrow(_cursor, "l__id");
      final int _cursorIndexOfLFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_name");
      final int _cursorIndexOfLFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_path");
      final int _cursorIndexOfLLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "l_local");
      final int _cursorIndexOfLFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "l_file_size");
      final int _cursorIndexOfLOperationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "l_operation_status");
      final int _cursorIndexOfLOperationType = CursorUtil.getColumnIndexOrThrow(_cursor, "l_operation_type");
      final int _cursorIndexOfLLogTime = CursorUtil.getColumnIndexOrThrow(_cursor, "l_log_time");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfCookie = CursorUtil.getColumnIndexOrThrow(_cursor, "cookie");
      final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _cursorIndexOfOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "origin");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfValidator = CursorUtil.getColumnIndexOrThrow(_cursor, "validator");
      final MetaFsDownload _result;
      // Returns null when no download has that id. Otherwise only the first matching row is
      // mapped.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpDownloadTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfDownloadTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfDownloadTime);
        }
        _tmpDownloadTime = DateConverter.toDate(_tmp);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpCookie;
        _tmpCookie = _cursor.getString(_cursorIndexOfCookie);
        final long _tmpZoneId;
        _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
        final String _tmpOrigin;
        _tmpOrigin = _cursor.getString(_cursorIndexOfOrigin);
        final long _tmpTotalSize;
        _tmpTotalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        final String _tmpValidator;
        _tmpValidator = _cursor.getString(_cursorIndexOfValidator);
        final MetaFsLog _tmpLog;
        final long _tmpLId;
        _tmpLId = _cursor.getLong(_cursorIndexOfLId);
        final String _tmpLFileName;
        _tmpLFileName = _cursor.getString(_cursorIndexOfLFileName);
        final String _tmpLFilePath;
        _tmpLFilePath = _cursor.getString(_cursorIndexOfLFilePath);
        final boolean _tmpLLocal;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLLocal);
        _tmpLLocal = _tmp_1 != 0;
        final long _tmpLFileSize;
        _tmpLFileSize = _cursor.getLong(_cursorIndexOfLFileSize);
        final int _tmpLOperationStatus;
        _tmpLOperationStatus = _cursor.getInt(_cursorIndexOfLOperationStatus);
        final int _tmpLOperationType;
        _tmpLOperationType = _cursor.getInt(_cursorIndexOfLOperationType);
        final Date _tmpLCreationTime;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLLogTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLLogTime);
        }
        _tmpLCreationTime = DateConverter.toDate(_tmp_2);
        _tmpLog = new MetaFsLog(_tmpLId,_tmpLFileName,_tmpLFilePath,_tmpLLocal,_tmpLFileSize,_tmpLOperationStatus,_tmpLOperationType,_tmpLCreationTime);
        _result = new MetaFsDownload(_tmpId,_tmpDownloadTime,_tmpUrl,_tmpCookie,_tmpZoneId,_tmpOrigin,_tmpTotalSize,_tmpValidator,_tmpLog);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  protected int removeDownloadHistoryInternal(final int operation, final int[] status,
      final int keepCount) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND operation_status IN (");
    final int _inputSize = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The operation and the status list appear twice, once in the outer filter and once in the
    // keep-subquery. Both IN lists come from the same array, so they always have equal length.
    _stringBuilder.append(") AND _id NOT IN (SELECT _id FROM metafs_logs WHERE operation_type = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND operation_status IN (");
    final int _inputSize_1 = status.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") ORDER BY cr_time DESC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call instead of using a shared statement, because the number of
    // placeholders depends on the length of the status array.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, operation);
    _argIndex = 2;
    for (int _item : status) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    // Example: status {2,3} with keepCount 5 binds the operation at 1, statuses at 2 to 3, the
    // operation again at 4, statuses again at 5 to 6, and keepCount at 7.
    _argIndex = 2 + _inputSize;
    _stmt.bindLong(_argIndex, operation);
    _argIndex = 2 + _inputSize + 1;
    for (int _item_1 : status) {
      _stmt.bindLong(_argIndex, _item_1);
      _argIndex ++;
    }
    _argIndex = 2 + _inputSize + 1 + _inputSize_1;
    _stmt.bindLong(_argIndex, keepCount);
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows. A keepCount of 0 deletes every matching row, and a
      // negative keepCount removes no limit from the keep set, so nothing is deleted.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }
}
