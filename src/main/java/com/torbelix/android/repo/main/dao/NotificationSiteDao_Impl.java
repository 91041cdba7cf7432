/*
 * Room-backed implementation of the notification site DAO over the notification_sites table. The
 * constructor builds one insertion adapter and two shared statements; every write then binds its
 * values and runs inside a transaction that commits only if no exception is thrown.
 * loadSitesForZone binds its arguments once and hands a callable to Room's invalidation tracker,
 * so the returned LiveData re-reads the table whenever notification_sites changes while observed.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.main.entities.NotificationSiteEntity;
import com.torbelix.android.repo.main.models.NotificationSite;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotificationSiteDao_Impl extends NotificationSiteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationSiteEntity> __insertionAdapterOfNotificationSiteEntity;

  // Shared statements are compiled once and reused across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfTransferSitesInternal;

  private final SharedSQLiteStatement __preparedStmtOfRemoveSitesFromZoneInternal;

  public NotificationSiteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationSiteEntity = new EntityInsertionAdapter<NotificationSiteEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh row id for a new
        // site; any other id is inserted as given, and OR REPLACE replaces any row it conflicts
        // with.
        return "INSERT OR REPLACE INTO `notification_sites` (`_id`,`active`,`cr_time`,`zone_id`,`name`,`icon`,`host`,`token`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationSiteEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        // A null timestamp from the converter is stored as SQL NULL instead of a number.
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getZoneId());
        // Each nullable string is checked first so a null field is stored through bindNull rather
        // than passed to bindString.
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon());
        }
        if (value.getHost() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getHost());
        }
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
      }
    };
    this.__preparedStmtOfTransferSitesInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE notification_sites SET zone_id = ? WHERE zone_id = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveSitesFromZoneInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM notification_sites WHERE zone_id = ?;";
        return _query;
      }
    };
  }

  @Override
  protected void insertNotificationSiteInternal(final NotificationSiteEntity notification) {
    // Room's check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationSiteEntity.insert(notification);
      // Marking success before endTransaction commits the insert; if insert throws, this is
      // skipped and endTransaction rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void transferSitesInternal(final long fromZoneId, final long toZoneId) {
    __db.assertNotSuspendingTransaction();
    // Bound before the transaction opens: index 1 is the SET value toZoneId and index 2 the WHERE
    // match fromZoneId, so moving sites from zone 3 to zone 7 binds 7 then 3.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTransferSitesInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, toZoneId);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, fromZoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the pooled statement goes back even
      // when the update throws.
      __preparedStmtOfTransferSitesInternal.release(_stmt);
    }
  }

  @Override
  protected void removeSitesFromZoneInternal(final long fromZoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveSitesFromZoneInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, fromZoneId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRemoveSitesFromZoneInternal.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotificationSite>> loadSitesForZone(final long zoneId, final Date olderThanTimestamp, final int limit) {
    // Returns rows strictly older than the timestamp, newest first, at most limit of them. A null
    // date binds NULL, and cr_time < NULL is never true, so the list is then empty; a negative
    // limit means no bound in SQLite.
    final String _sql = "SELECT `_id`, `zone_id`, `name`, `icon`, `host`, `token` FROM notification_sites WHERE zone_id = ? AND cr_time < ? ORDER BY cr_time DESC LIMIT ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, zoneId);
    _argIndex = 2;
    final Long _tmp;
    _tmp = DateConverter.toTimestamp(olderThanTimestamp);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    // false means the callable is not wrapped in a transaction; Room runs it on a background
    // executor while the LiveData is active and again after each change to notification_sites,
    // reusing the same bound statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification_sites"}, false, new Callable<List<NotificationSite>>() {
      @Override
      public List<NotificationSite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "icon");
          final int _cursorIndexOfHost = CursorUtil.getColumnIndexOrThrow(_cursor, "host");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final List<NotificationSite> _result = new ArrayList<NotificationSite>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotificationSite _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpZoneId;
            _tmpZoneId = _cursor.getLong(_cursorIndexOfZoneId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpIcon;
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
            final String _tmpHost;
            _tmpHost = _cursor.getString(_cursorIndexOfHost);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            // active and cr_time are not selected, so the model carries only the six queried
            // columns.
            _item = new NotificationSite(_tmpId,_tmpZoneId,_tmpName,_tmpIcon,_tmpHost,_tmpToken);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, keeping its
        // bound arguments valid for every re-run.
        _statement.release();
      }
    });
  }
}
