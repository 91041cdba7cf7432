/*
 * Implements CardsDao on Room. Writes are suspending calls through CoroutinesRoom.execute, run
 * inside a transaction. Single reads run blocking SQL on the caller's thread. The load methods
 * return Flows that re-run their query when speeddial_view is reported changed. Reads map the
 * eight columns of speeddial_view into SpeedDial objects, while the favicon update writes the
 * speed_dial table directly.
 */
package com.torbelix.android.speeddial.main.data.dao;


import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity;
import com.torbelix.android.speeddial.main.data.model.SpeedDial;


import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;



@SuppressWarnings("ALL")
public final class CardsDao_Impl extends CardsDao {
  /**
   * Every method uses this database, and it is passed on to the adapters and callables. All
   * queries, transactions and invalidation tracking go through it.
   */
  public final RoomDatabase __db;

  public final SpeedDialEntityInsertionAdapter __insertionAdapterOfSpeedDialEntity;

  /**
   * Deletion and update use the same adapter class; the two fields differ only in the int passed
   * at construction.
   */
  public final SpeedDialEntityModificationAdapter __deletionAdapterOfSpeedDialEntity;

  public final SpeedDialEntityModificationAdapter __updateAdapterOfSpeedDialEntity;

  /**
   * Room's upsertion adapter tries the insert adapter first. If that insert hits a
   * unique-constraint conflict, it runs the update adapter instead.
   */
  public final EntityUpsertionAdapter<SpeedDialEntity> __upsertionAdapterOfSpeedDialEntity;

  public CardsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeedDialEntity = new SpeedDialEntityInsertionAdapter(__db, 0);
    this.__deletionAdapterOfSpeedDialEntity = new SpeedDialEntityModificationAdapter(__db, 0);
    this.__updateAdapterOfSpeedDialEntity = new SpeedDialEntityModificationAdapter(__db, 1);
    // The insert half is an EntityInsertAdapter that also receives this DAO. The update half is a
    // SpeedDialEntityInsertionAdapter built with 1, where the plain insert field uses 0.
    this.__upsertionAdapterOfSpeedDialEntity = new EntityUpsertionAdapter<>(new EntityInsertAdapter(this, __db, 17), new SpeedDialEntityInsertionAdapter(__db, 1));
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No converters are registered through this hook; the mapping code below calls
    // DateConverter.INSTANCE directly.
    return Collections.emptyList();
  }

  @Override
  public Object insert(final SpeedDialEntity card,
      final Continuation<? super Long> $completion) {
    // CoroutinesRoom.execute runs the callable inside a transaction (the true argument) and
    // resumes $completion with the Long the callable produces. The returned Object is that result
    // or the coroutine suspension marker.
    return CoroutinesRoom.execute(__db, true, new SpeedDialWriteCallable(18, this, card), $completion);
  }

  @Override
  public Object update(final List<SpeedDialEntity> cards,
      final Continuation<? super Unit> $completion) {
    // The whole list goes to one callable, so all the cards are written within a single
    // transaction.
    return CoroutinesRoom.execute(__db, true, new SpeedDialWriteCallable(17, this, cards), $completion);
  }

  @Override
  public Object delete(final long id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new SpeedDialDeleteCallable(this, id, 3), $completion);
  }

  @Override
  public Object deleteAmazonTile(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new AmazonTileDeleteCallable(this, 3), $completion);
  }

  @Override
  public SpeedDial getSpeedDial(final long id) {
    final String _sql = "SELECT * FROM speeddial_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Blocking read: assertNotSuspendingTransaction throws if this is called from within a
    // suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the view lacks a column, so renaming a view column breaks this mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfClickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "click_url");
      final int _cursorIndexOfImpressionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_url");
      final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      // The view's favicon_url and favicon_path columns feed the image URL and image path
      // arguments of SpeedDial.
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_path");
      final SpeedDial _result;
      // Only the first row is used; if no row matches, the method returns null rather than
      // throwing.
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCreationTime;
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCrTime);
        _tmpCreationTime = DateConverter.INSTANCE.toDate(_tmp);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpClickUrl;
        _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl);
        final String _tmpImpressionUrl;
        // impression_url, favicon_url and favicon_path are checked for SQL NULL and become Java
        // null. name and click_url are read without that check.
        if (_cursor.isNull(_cursorIndexOfImpressionUrl)) {
          _tmpImpressionUrl = null;
        } else {
          _tmpImpressionUrl = _cursor.getString(_cursorIndexOfImpressionUrl);
        }
        final long _tmpFaviconId;
        _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result = new SpeedDial(_tmpId,_tmpCreationTime,_tmpName,_tmpClickUrl,_tmpImpressionUrl,_tmpFaviconId,_tmpImageUrl,_tmpImagePath);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The finally block closes the cursor and releases the statement back to Room's pool even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<SpeedDial> loadSpeedDial(final long id) {
    final String _sql = "SELECT * FROM speeddial_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // No query runs here. The Flow runs the callable when collected and again whenever Room's
    // invalidation tracker reports a change to speeddial_view. The false argument means the query
    // is not wrapped in a transaction. The acquired statement is handed to the callable instead of
    // being released here.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"speeddial_view"}, new SpeedDialQueryCallable(this, _statement, 0));
  }

  @Override
  public List<SpeedDial> getSpeedDials() {
    final String _sql = "SELECT * FROM speeddial_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfClickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "click_url");
      final int _cursorIndexOfImpressionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "impression_url");
      final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_path");
      // The list is sized to the row count up front; an empty view gives an empty list, never
      // null.
      final List<SpeedDial> _result = new ArrayList<SpeedDial>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Date _tmpCreationTime;
        final Long _tmp;
        _tmp = _cursor.getLong(_cursorIndexOfCrTime);
        _tmpCreationTime = DateConverter.INSTANCE.toDate(_tmp);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpClickUrl;
        _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl);
        final String _tmpImpressionUrl;
        if (_cursor.isNull(_cursorIndexOfImpressionUrl)) {
          _tmpImpressionUrl = null;
        } else {
          _tmpImpressionUrl = _cursor.getString(_cursorIndexOfImpressionUrl);
        }
        final long _tmpFaviconId;
        _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final String _tmpImagePath;
        if (_cursor.isNull(_cursorIndexOfImagePath)) {
          _tmpImagePath = null;
        } else {
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
        }
        _result.add(new SpeedDial(_tmpId,_tmpCreationTime,_tmpName,_tmpClickUrl,_tmpImpressionUrl,_tmpFaviconId,_tmpImageUrl,_tmpImagePath));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flow<List<SpeedDial>> loadSpeedDials() {
    final String _sql = "SELECT * FROM speeddial_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is the same observed query as loadSpeedDial without the id filter; the callable gets 1
    // instead of 0 as its last argument.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"speeddial_view"}, new SpeedDialQueryCallable(this, _statement, 1));
  }

  @Override
  public void updateSpeedDialFavicon(final long[] ids, final String url, final long faviconId) {
    // Unlike the other writes, this one is blocking: it compiles its own statement and manages its
    // transaction by hand.
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE speed_dial SET image_url = ");
    _stringBuilder.append("?");
    _stringBuilder.append(", favicon_id = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE _id IN (");
    final int _inputSize = ids.length;
    // One placeholder is added per id, so the SQL text depends on the array length. For ids {5, 9}
    // the clause becomes WHERE _id IN (?,?).
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // The bind order must match the SQL: url goes at 1, faviconId at 2, and the ids from 3 on. For
    // {5, 9}, 5 is bound at index 3 and 9 at index 4.
    int _argIndex = 1;
    _stmt.bindString(_argIndex, url);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, faviconId);
    _argIndex = 3;
    for (long _item : ids) {
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // If setTransactionSuccessful is not reached before endTransaction, the update is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long getFaviconIdInternal(final String faviconUrl) {
    // The query is a substring match: the URL is wrapped in % wildcards, NULL favicon ids count as
    // 0, and the highest id wins. Matching rows with ids NULL and 42 give 42.
    final String _sql = "SELECT COALESCE(favicon_id, 0) as fav_id FROM tabs_view WHERE address_url LIKE ('%'||?||'%') ORDER BY fav_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null URL is bound as SQL NULL. Concatenating NULL makes the LIKE pattern NULL, which
    // matches no row, so the method returns 0.
    if (faviconUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, faviconUrl);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getFaviconUrlInternal(final long faviconId) {
    final String _sql = "SELECT icon_url FROM favicons WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, faviconId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        // Returns null both when no favicon row has this id and when its icon_url is NULL, so
        // callers cannot tell these cases apart.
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
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long[] getSpeedDialIdsWithMissingFaviconForHost(final String host) {
    // Selects rows that have an impression URL, whose click URL contains the host, and that lack a
    // usable favicon: a favicon_id of 0, or an image_url that is NULL or empty.
    final String _sql = "SELECT _id FROM speed_dial WHERE impression_url IS NOT NULL AND click_url LIKE ('%'||?||'%') AND (favicon_id = 0 OR image_url IS NULL OR image_url = '')";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, host);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The array is sized from the cursor count and filled in row order; if nothing matches, the
      // result is a zero-length array.
      final long[] _result = new long[_cursor.getCount()];
      int _index = 0;
      while (_cursor.moveToNext()) {
        final long _item;
        _item = _cursor.getLong(0);
        _result[_index] = _item;
        _index++;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int count() {
    // COUNT always returns exactly one row, so the 0 fallback below only covers an empty cursor.
    final String _sql = "SELECT COUNT(DISTINCT _id) FROM speed_dial";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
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
}
