/*
 * Room data access for a legacydata table of name and value strings. Each of the three write
 * methods, insertInternal, updateInternal and delete, borrows a reusable statement from its own
 * LinkListener holder, binds arguments, runs it inside a transaction and returns the statement.
 * Reads select the value for a name in one of three ways: once with getValue, as LiveData with
 * loadValue, or as a Flow with loadValueIntoFlow. The last two run the query again whenever
 * legacydata changes. The blocking methods check first that they are not called inside a
 * suspending transaction.
 */
package com.torbelix.android.legacy.repo;

import com.torbelix.android.legacy.repo.LinkListener;
import com.torbelix.android.legacy.repo.ValueQuery;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LegacyDao_Impl extends LegacyDao {
  public final RoomDatabase __db;

  public final LinkListener __insertAdapterOfLegacyData;

  public final LinkListener __updateAdapterOfLegacyData;

  public final LinkListener __preparedStmtOfDelete;

  public LegacyDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // The three holders differ only in this constructor argument, so it decides which statement
    // each one hands out; keep each number paired with the method that uses that holder.
    this.__insertAdapterOfLegacyData = new LinkListener(__db, 0);
    this.__updateAdapterOfLegacyData = new LinkListener(__db, 1);
    this.__preparedStmtOfDelete = new LinkListener(__db, 2);
  }

  @Override
  public int updateInternal(final String key, final String value) {
    // Room throws here if the call comes from inside a coroutine transaction, where a blocking
    // write would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfLegacyData.acquire();
    int _argIndex = 1;
    // Value binds to index 1 and key to index 2, the reverse of insertInternal, matching the order
    // of placeholders in the acquired statement; a null argument binds SQL NULL.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    _argIndex = 2;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns the number of changed rows, for example 0 when no row has that name.
        final int _result = _stmt.executeUpdateDelete();
        // Marked successful only after the statement has run; if it throws, endTransaction rolls
        // the change back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally, so the statement goes back to its holder even when the
      // write or the transaction fails.
      __updateAdapterOfLegacyData.release(_stmt);
    }
  }

  @Override
  public void insertInternal(final String key, final String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __insertAdapterOfLegacyData.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    _argIndex = 2;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    try {
      __db.beginTransaction();
      try {
        // The row id returned by executeInsert is discarded, so callers see only whether an
        // exception occurred.
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __insertAdapterOfLegacyData.release(_stmt);
    }
  }

  @Override
  public int delete(final String key) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    if (key == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, key);
    }
    try {
      __db.beginTransaction();
      try {
        // Number of rows removed; 0 if no row matched the key.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public String getValue(final String key) {
    final String _sql = "SELECT value from legacydata WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    __db.assertNotSuspendingTransaction();
    // The false flag means the cursor is not copied into memory, and no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Only the first matching row is read; with no match or a stored NULL the result is null, so
      // callers cannot tell a missing name from a null value.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query object goes back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<String> loadValue(final String key) {
    final String _sql = "SELECT value from legacydata WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    // The LiveData re-runs the query whenever legacydata is invalidated; false means the query
    // does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"legacydata"}, false, new ValueQuery(this, _statement, 0));
  }

  @Override
  public Flow<String> loadValueIntoFlow(final String key) {
    final String _sql = "SELECT value from legacydata WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, key);
    // Flow version of loadValue: it emits on collection and again after each change to legacydata.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"legacydata"}, new ValueQuery(this, _statement, 1));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // The list is empty because no type converters are needed; every bound value and column read
    // is a plain string.
    return Collections.emptyList();
  }
}
