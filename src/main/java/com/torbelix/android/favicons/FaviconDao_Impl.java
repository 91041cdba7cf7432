/*
 * Implements FaviconDao on top of a Room database, with every operation going through the shared
 * __db. insert upserts a FaviconEntity in a transaction. getFaviconForUrl maps one row of the
 * favicons table, looked up by icon_url, back into an entity. The two updateFavicon methods change
 * a row's file name and timestamp, one blocking and one suspending through CoroutinesRoom. The
 * blocking methods first assert that no suspending Room transaction is active. Date fields pass
 * through DateConverter in both directions.
 */
package com.torbelix.android.favicons;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;


public final class FaviconDao_Impl extends FaviconDao {
  public final RoomDatabase __db;

  public final DaoStatement __updateStatement;

  public final DaoStatement __updateOrReplaceStatement;

  public final EntityUpsertionAdapter<FaviconEntity> __upsertionAdapterOfFaviconEntity;

  /**
   * Prepares two reusable statement holders and an upsertion adapter for later calls. Room's
   * EntityUpsertionAdapter tries the insert adapter first and falls back to the update adapter
   * when the insert hits a uniqueness conflict.
   */
  public FaviconDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__updateStatement = new DaoStatement(__db, 0);
    this.__updateOrReplaceStatement = new DaoStatement(__db, 1);
    this.__upsertionAdapterOfFaviconEntity = new EntityUpsertionAdapter<FaviconEntity>(
        new InsertAdapter(this, __db, 11), new UpdateAdapter(this, __db, 4));
  }

  @Override
  public long insert(final FaviconEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id when the insert succeeds. When the row already existed and was
      // updated instead, Room's adapter returns -1.
      long _result = __upsertionAdapterOfFaviconEntity.upsertAndReturnId(entity);
      // Without this call, endTransaction in the finally block rolls the upsert back, so an
      // exception leaves the table unchanged.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public FaviconEntity getFaviconForUrl(final String url) {
    final String _sql = "SELECT * FROM favicons WHERE icon_url = ?";
    // Borrows a pooled query with one bind slot. It must be released in the finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null url binds SQL NULL. Because icon_url = NULL never matches, the query then finds no
    // row and the method returns null.
    if (url == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, url);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so a table missing any of these columns throws here
      // instead of reading the wrong data.
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final FaviconEntity _result;
      // Only the first matching row is mapped, and any further rows with the same icon_url are
      // ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpIconUrl;
        _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
        final String _tmpFileName;
        _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
        final Date _tmpLastUpdate;
        final Long _tmp = _cursor.getLong(_cursorIndexOfLastUpdate);
        // Timestamps are stored as longs and turned back into Date by DateConverter. cr_time below
        // is handled the same way.
        _tmpLastUpdate = DateConverter.INSTANCE.toDate(_tmp);
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final byte _tmpActive;
        // active is read as a short and narrowed to a byte, which keeps only its low 8 bits.
        _tmpActive = (byte) _cursor.getShort(_cursorIndexOfActive);
        final Date _tmpCrTime;
        final Long _tmp_1 = _cursor.getLong(_cursorIndexOfCrTime);
        _tmpCrTime = DateConverter.INSTANCE.toDate(_tmp_1);
        _result = new FaviconEntity(_tmpId,_tmpActive,_tmpCrTime,_tmpIconUrl,_tmpFileName,_tmpLastUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if mapping throws, so the cursor is closed and the pooled query goes back to the
      // pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateFavicon(final long id, final String fileName, final Date lastUpdate) {
    __db.assertNotSuspendingTransaction();
    // The statement is borrowed from its holder and is returned in the outer finally, even when
    // the update fails.
    final SupportSQLiteStatement _stmt = __updateStatement.acquire();
    int _argIndex = 1;
    // Bind positions must match the SQL placeholders: 1 is the file name, 2 is the last-update
    // timestamp, 3 is the row id.
    _stmt.bindString(_argIndex, fileName);
    _argIndex = 2;
    // Dates are bound as long timestamps produced by DateConverter.
    _stmt.bindLong(_argIndex, DateConverter.INSTANCE.toTimestamp(lastUpdate));
    _argIndex = 3;
    _stmt.bindLong(_argIndex, id);
    try {
      // The update runs in its own transaction and commits only if executeUpdateDelete returns
      // without throwing.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __updateStatement.release(_stmt);
    }
  }

  @Override
  public Object updateFavicon(final long id, final String iconUrl, final String fileName,
      final long lastUpdate, final Continuation<? super Unit> continuation) {
    // Packs the arguments into a DaoCallable, with fileName before iconUrl, unlike the parameter
    // order. CoroutinesRoom runs the callable, and the true flag asks for a transaction. The
    // returned Object is the coroutine's result or its suspension marker.
    final DaoCallable _callable = new DaoCallable(this, fileName, iconUrl, lastUpdate, id, 2);
    return CoroutinesRoom.execute(__db, true, _callable, continuation);
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
