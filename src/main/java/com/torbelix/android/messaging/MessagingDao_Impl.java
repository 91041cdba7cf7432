/*
 * Implements MessagingDao over a Room database holding name/value rows in the tentamessaging
 * table. Writes go through three reusable statements, each acquired, bound, run inside its own
 * transaction and released. Reads build a RoomSQLiteQuery and either run it once on a cursor or
 * wrap it in a Flow that re-queries when tentamessaging changes. getMessengerSetup and
 * loadMessengerSetup pivot five named rows into one MessengerSetup, and saveMessengerSetup wraps
 * the inherited logic in one transaction.
 */
package com.torbelix.android.messaging;


import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MessagingDao_Impl extends MessagingDao {
  public final RoomDatabase __db;

  public final MessagingStatement __insertionAdapterOfMessagingStatement;

  public final MessagingStatement __updateAdapterOfMessagingStatement;

  public final MessagingStatement __deleteAdapterOfMessagingStatement;

  public MessagingDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // statement kinds: 0 = insert, 1 = update, 2 = delete
    this.__insertionAdapterOfMessagingStatement = new MessagingStatement(__db, 0);
    this.__updateAdapterOfMessagingStatement = new MessagingStatement(__db, 1);
    this.__deleteAdapterOfMessagingStatement = new MessagingStatement(__db, 2);
  }

  @Override
  public void insertInternal(final String name, final String value) {
    // Room's guard against making this blocking call inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The statement is reused across calls, so it is handed back by release() in the outer finally
    // once the insert has been attempted.
    final SupportSQLiteStatement _stmt = __insertionAdapterOfMessagingStatement.acquire();
    int _argIndex = 1;
    // A null name binds SQL NULL instead of failing; placeholders are 1-based, name first, then
    // value.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 2;
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    try {
      // If executeInsert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // insert back.
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __insertionAdapterOfMessagingStatement.release(_stmt);
    }
  }

  @Override
  public int updateInternal(final String name, final String value) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __updateAdapterOfMessagingStatement.acquire();
    int _argIndex = 1;
    // Bind order is value then name, the reverse of insertInternal, to follow this statement's
    // placeholder order.
    if (value == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, value);
    }
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows changed, 0 when no row has this name; the
        // count is returned after endTransaction commits.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateAdapterOfMessagingStatement.release(_stmt);
    }
  }

  @Override
  public int delete(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __deleteAdapterOfMessagingStatement.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    try {
      __db.beginTransaction();
      try {
        // Returns how many rows were deleted; 0 means no row matched name.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __deleteAdapterOfMessagingStatement.release(_stmt);
    }
  }

  @Override
  public void saveMessengerSetup(final MessengerSetup setup) {
    // Runs the inherited saveMessengerSetup in one transaction, so its writes to this database
    // commit together, or roll back together if it throws.
    __db.beginTransaction();
    try {
      super.saveMessengerSetup(setup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public String getValue(final String name) {
    final String _sql = "SELECT value from tentamessaging WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first; null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // Returns null both when no row has this name and when the stored value is NULL, so callers
      // cannot tell the two apart.
      if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
        _result = _cursor.getString(0);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query are released in finally, so the pooled RoomSQLiteQuery is returned even
      // if reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<String> loadValue(final String name) {
    final String _sql = "SELECT value from tentamessaging WHERE name = ?";
    // The query is not released here; it goes to the QueryCallable, which the Flow runs again each
    // time a write touches tentamessaging.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, name);
    // callable kind 0 reads a single value
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tentamessaging"}, new QueryCallable(this, _statement, 0));
  }

  @Override
  public MessengerSetup getMessengerSetup(final String clientIdName,
      final String connectionTokenName, final String expirationTimeName,
      final String publicChannelsName, final String privateChannelsName) {
    // Pivots key/value rows into one row: each CASE yields value only on the row whose name
    // matches the bound key, MAX keeps that value, and COALESCE substitutes 0 or '' when no such
    // row exists. With rows (A,'7') and (B,'tok') and keys A, B, C, D, E, the result is client_id
    // 7, connection_token 'tok', expiration_time 0 and two empty channel strings.
    final String _sql = "SELECT COALESCE(MAX(CASE WHEN name = ? THEN value END), 0) as client_id, COALESCE(MAX(CASE WHEN name = ? THEN value END), '') as connection_token,COALESCE(MAX(CASE WHEN name = ? THEN value END), 0) as expiration_time,COALESCE(MAX(CASE WHEN name = ? THEN value END), '') as public_channels,COALESCE(MAX(CASE WHEN name = ? THEN value END), '') as private_channels FROM tentamessaging;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // A null key binds SQL NULL; name = NULL is never true, so that column falls back to its
    // default.
    if (clientIdName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientIdName);
    }
    _argIndex = 2;
    if (connectionTokenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, connectionTokenName);
    }
    _argIndex = 3;
    if (expirationTimeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expirationTimeName);
    }
    _argIndex = 4;
    if (publicChannelsName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicChannelsName);
    }
    _argIndex = 5;
    if (privateChannelsName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, privateChannelsName);
    }
    __db.assertNotSuspendingTransaction();
    MessengerSetup _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // An aggregate without GROUP BY yields exactly one row even on an empty table, so this
      // branch runs and builds a MessengerSetup from the defaults.
      if (_cursor.moveToFirst()) {
        final long _tmpClientId;
        // Values are bound as text on write, so SQLite converts them when read as a long; the 0
        // default covers a missing row.
        _tmpClientId = _cursor.getLong(0);
        final String _tmpConnectionToken;
        _tmpConnectionToken = _cursor.getString(1);
        final long _tmpExpirationTime;
        _tmpExpirationTime = _cursor.getLong(2);
        final String _tmpPublicChannels;
        _tmpPublicChannels = _cursor.getString(3);
        final String _tmpPrivateChannels;
        _tmpPrivateChannels = _cursor.getString(4);
        _result = new MessengerSetup(_tmpClientId,_tmpConnectionToken,_tmpExpirationTime,_tmpPublicChannels,_tmpPrivateChannels);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  @Override
  public Flow<MessengerSetup> loadMessengerSetup(final String clientIdName,
      final String connectionTokenName, final String expirationTimeName,
      final String publicChannelsName, final String privateChannelsName) {
    // Same pivot and defaults as getMessengerSetup; here the query feeds a Flow that emits a new
    // MessengerSetup whenever tentamessaging changes.
    final String _sql = "SELECT COALESCE(MAX(CASE WHEN name = ? THEN value END), 0) as client_id, COALESCE(MAX(CASE WHEN name = ? THEN value END), '') as connection_token,COALESCE(MAX(CASE WHEN name = ? THEN value END), 0) as expiration_time,COALESCE(MAX(CASE WHEN name = ? THEN value END), '') as public_channels,COALESCE(MAX(CASE WHEN name = ? THEN value END), '') as private_channels FROM tentamessaging;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (clientIdName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, clientIdName);
    }
    _argIndex = 2;
    if (connectionTokenName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, connectionTokenName);
    }
    _argIndex = 3;
    if (expirationTimeName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, expirationTimeName);
    }
    _argIndex = 4;
    if (publicChannelsName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, publicChannelsName);
    }
    _argIndex = 5;
    if (privateChannelsName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, privateChannelsName);
    }
    // callable kind 1 reads a MessengerSetup row
    return CoroutinesRoom.createFlow(__db, false, new String[] {"tentamessaging"}, new QueryCallable(this, _statement, 1));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters: every column is bound as a String and read as a String or a long.
    return Collections.emptyList();
  }
}
