/*
 * Implements CardsDao on a Room database: speed-dial entries live in `speed_dial`, dynamic cards
 * in `dynamiccards`, and speed dials are read together with their bookmark from `speeddial_view`.
 * The constructor builds the insertion, update and shared delete/update statements once, and the
 * write methods reuse them. Each write runs inside its own database transaction, which rolls back
 * if the statement throws. Reads either query at once on the calling thread, or return LiveData
 * whose callable re-runs the query whenever the invalidation tracker reports a change to the named
 * table or view. Every write and every immediate read first asserts that it is not inside a
 * suspending transaction.
 */
package com.torbelix.android.repo.main.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.main.entities.DynamicCardEntity;
import com.torbelix.android.repo.main.entities.SpeedDialEntity;
import com.torbelix.android.repo.main.models.Bookmark;
import com.torbelix.android.repo.main.models.DynamicCard;
import com.torbelix.android.repo.main.models.SpeedDial;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CardsDao_Impl extends CardsDao {
  /**
   * Database that every adapter and shared statement is bound to; it also supplies the
   * transactions and the invalidation tracker used by the LiveData reads.
   */
  private final RoomDatabase __db;

  /**
   * Inserts or replaces one speed-dial row; its row-id result is what
   * insertInternal(SpeedDialEntity) returns to the caller.
   */
  private final EntityInsertionAdapter<SpeedDialEntity> __insertionAdapterOfSpeedDialEntity;

  /**
   * Batch insert for dynamic cards in which conflicting rows are skipped, not replaced.
   */
  private final EntityInsertionAdapter<DynamicCardEntity> __insertionAdapterOfDynamicCardEntity;

  /**
   * Rewrites speed-dial rows matched by the entity's own id; entities with no matching row change
   * nothing.
   */
  private final EntityDeletionOrUpdateAdapter<SpeedDialEntity> __updateAdapterOfSpeedDialEntity;

  /**
   * Reusable compiled DELETE for a single speed-dial id: acquire, bind, execute, then release it
   * so later calls can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Reusable compiled statement that sets a card's active flag from a read/unread boolean.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetRead;

  /**
   * Builds every adapter and shared statement against the same database, so all writes share its
   * connection and transaction handling.
   */
  public CardsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSpeedDialEntity = new EntityInsertionAdapter<SpeedDialEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so an entity not yet saved is not written with key 0.
        // OR REPLACE deletes a conflicting row and inserts the new one: saving id 7 twice leaves a
        // single row 7 holding the later values.
        return "INSERT OR REPLACE INTO `speed_dial` (`_id`,`active`,`cr_time`,`bookmark_id`,`sort`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedDialEntity value) {
        // Placeholder indices follow the column list in the SQL (1 _id, 2 active, 3 cr_time, 4
        // bookmark_id, 5 sort), so reordering the columns means reordering these binds too.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        // A creation time that converts to null is bound as SQL NULL; passing the null Long to
        // bindLong would throw a NullPointerException while unboxing.
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getBookmarkId());
        stmt.bindLong(5, value.getSort());
      }
    };
    this.__insertionAdapterOfDynamicCardEntity = new EntityInsertionAdapter<DynamicCardEntity>(__db) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any card that conflicts with a stored row, so an existing card keeps its
        // current values, including an active flag already changed by setReadInternal. nullif
        // again maps id 0 to NULL.
        return "INSERT OR IGNORE INTO `dynamiccards` (`_id`,`active`,`cr_time`,`priority`,`title`,`content`,`action`,`url`,`ic_small`,`ic_large`,`header_img`,`header_fx`,`header_fy`,`main_bg`,`action_bg`,`title_fg`,`content_fg`,`action_fg`,`close_fg`,`gradient_bg`,`delay`,`expires_at`,`updated_at`,`notification`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DynamicCardEntity value) {
        // Binds 24 placeholders in the column order of the INSERT. Nullable strings and Float
        // focus values bind NULL when absent; primitive fields bind directly.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getPriorityPeriod());
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getContent() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getContent());
        }
        if (value.getAction() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAction());
        }
        if (value.getActionUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActionUrl());
        }
        if (value.getIconUrlSmall() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconUrlSmall());
        }
        if (value.getIconUrlLarge() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getIconUrlLarge());
        }
        if (value.getHeaderImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHeaderImageUrl());
        }
        if (value.getHeaderFocusX() == null) {
          stmt.bindNull(12);
        } else {
          // Focus coordinates are widened to double here but read back with getFloat, so they
          // round-trip at float precision.
          stmt.bindDouble(12, value.getHeaderFocusX());
        }
        if (value.getHeaderFocusY() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindDouble(13, value.getHeaderFocusY());
        }
        // These six values, like delay, expiresAt and updatedAt below, are bound with no null
        // check.
        stmt.bindLong(14, value.getMainBg());
        stmt.bindLong(15, value.getActionBg());
        stmt.bindLong(16, value.getTitleFg());
        stmt.bindLong(17, value.getContentFg());
        stmt.bindLong(18, value.getActionFg());
        stmt.bindLong(19, value.getCloseFg());
        if (value.getBackgroundGradientSource() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getBackgroundGradientSource());
        }
        stmt.bindLong(21, value.getDelay());
        stmt.bindLong(22, value.getExpiresAt());
        stmt.bindLong(23, value.getUpdatedAt());
        final int _tmp_1;
        // The boolean is stored as 1 or 0, and loadUnreadDynamicCards reads any non-zero value
        // back as true.
        _tmp_1 = value.isNotification() ? 1 : 0;
        stmt.bindLong(24, _tmp_1);
      }
    };
    this.__updateAdapterOfSpeedDialEntity = new EntityDeletionOrUpdateAdapter<SpeedDialEntity>(__db) {
      @Override
      public String createQuery() {
        // Both SET `_id` and WHERE `_id` take the entity's own id, so the key never changes. OR
        // REPLACE means that a constraint clash on this row deletes the clashing row instead of
        // failing the update.
        return "UPDATE OR REPLACE `speed_dial` SET `_id` = ?,`active` = ?,`cr_time` = ?,`bookmark_id` = ?,`sort` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeedDialEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getBookmarkId());
        stmt.bindLong(5, value.getSort());
        // Placeholder 6 feeds the WHERE clause. An id with no stored row updates nothing and
        // raises no error.
        stmt.bindLong(6, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row removes nothing and is not an error.
        final String _query = "DELETE from speed_dial WHERE _id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Binding read=true gives NOT 1 = 0, which makes the card inactive, so
        // loadUnreadDynamicCards (active = 1) no longer returns it. read=false gives NOT 0 = 1 and
        // restores it.
        final String _query = "UPDATE dynamiccards SET active = NOT ? WHERE _id = ?";
        return _query;
      }
    };
  }

  @Override
  protected long insertInternal(final SpeedDialEntity entity) {
    // The insert then runs in its own transaction. If it throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the change back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The value returned is SQLite's row id for the inserted row, so a caller that passed id 0
      // learns the key that was used.
      final long _result = __insertionAdapterOfSpeedDialEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void insertInternal(final List<DynamicCardEntity> cards) {
    // The whole list goes in under one transaction: if any insert throws, none of the cards is
    // kept. Conflicts ignored by OR IGNORE do not count as failures.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDynamicCardEntity.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void updateInternal(final List<SpeedDialEntity> entities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update once per entity inside the same transaction, so the list is applied
      // completely or not at all. The affected-row count is not returned.
      __updateAdapterOfSpeedDialEntity.handleMultiple(entities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  protected void deleteInternal(final long speedDialId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction begins. It is released in
    // finally, after endTransaction, so it is returned for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // The single placeholder is the speed-dial id matched against `_id`.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, speedDialId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  protected void setReadInternal(final long cardId, final boolean read) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetRead.acquire();
    // Placeholder 1 is the NOT ? operand and placeholder 2 is the card id; the read flag is bound
    // as 1 or 0.
    int _argIndex = 1;
    final int _tmp;
    _tmp = read ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, cardId);
    __db.beginTransaction();
    try {
      // The statement is executed inside a transaction, so a failure leaves the flag unchanged,
      // and it is released in finally for reuse.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetRead.release(_stmt);
    }
  }

  @Override
  protected int count() {
    // COUNT(DISTINCT _id) counts each stored id once and skips NULL ids. An aggregate with no
    // GROUP BY yields one row, so an empty table returns 0.
    final String _sql = "SELECT COUNT(DISTINCT _id) FROM speed_dial";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs synchronously on the calling thread. Both the cursor and the pooled statement
    // are freed in finally, whatever the outcome.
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
  public LiveData<SpeedDial> loadSpeedDial(final long id) {
    // Columns prefixed b_ carry the bookmark and are mapped into a Bookmark; `_id` and `sort`
    // belong to the speed dial itself.
    final String _sql = "SELECT `b__id`, `b_category_id`, `b_url`, `b_title`, `b_favicon_id`, `b_category_name`, `b_favicon`, `_id`, `sort` FROM speeddial_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The callable is not run here. The LiveData runs it while observed and again each time the
    // invalidation tracker reports a change to speeddial_view, reusing the same bound statement on
    // every rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"speeddial_view"}, false, new Callable<SpeedDial>() {
      @Override
      public SpeedDial call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name, so a missing column throws instead of silently
          // reading the wrong position.
          final int _cursorIndexOfBId = CursorUtil.getColumnIndexOrThrow(_cursor, "b__id");
          final int _cursorIndexOfBCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_id");
          final int _cursorIndexOfBUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_url");
          final int _cursorIndexOfBTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "b_title");
          final int _cursorIndexOfBFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_id");
          final int _cursorIndexOfBCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_name");
          final int _cursorIndexOfBFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon");
          final int _cursorIndexOfIdDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          final SpeedDial _result;
          // When no row has this id, observers receive null rather than an empty SpeedDial.
          if (_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfIdDirect);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final Bookmark _tmpBookmark;
            // A Bookmark is built unless all seven b_ columns are NULL. If only some of them are
            // NULL, it is still built from whatever the cursor returns for those columns.
            if (!(_cursor.isNull(_cursorIndexOfBId) && _cursor.isNull(_cursorIndexOfBCategoryId) && _cursor.isNull(_cursorIndexOfBUrl) && _cursor.isNull(_cursorIndexOfBTitle) && _cursor.isNull(_cursorIndexOfBFaviconId) && _cursor.isNull(_cursorIndexOfBCategoryName) && _cursor.isNull(_cursorIndexOfBFavicon))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfBId);
              final long _tmpCategoryId;
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfBCategoryId);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfBUrl);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfBTitle);
              final long _tmpFaviconId;
              _tmpFaviconId = _cursor.getLong(_cursorIndexOfBFaviconId);
              final String _tmpCategoryName;
              _tmpCategoryName = _cursor.getString(_cursorIndexOfBCategoryName);
              final String _tmpFaviconUrl;
              _tmpFaviconUrl = _cursor.getString(_cursorIndexOfBFavicon);
              _tmpBookmark = new Bookmark(_tmpId_1,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFaviconUrl);
            }  else  {
              _tmpBookmark = null;
            }
            // The speed dial's own id and sort come from the view row, not from the bookmark, and
            // the bookmark may be null.
            _result = new SpeedDial(_tmpId,_tmpSort,_tmpBookmark);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public SpeedDial getSpeedDial(final long id) {
    // Same query and mapping as loadSpeedDial, but it runs once on the calling thread, releases
    // the statement straight away and returns null when no row matches.
    final String _sql = "SELECT `b__id`, `b_category_id`, `b_url`, `b_title`, `b_favicon_id`, `b_category_name`, `b_favicon`, `_id`, `sort` FROM speeddial_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBId = CursorUtil.getColumnIndexOrThrow(_cursor, "b__id");
      final int _cursorIndexOfBCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_id");
      final int _cursorIndexOfBUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_url");
      final int _cursorIndexOfBTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "b_title");
      final int _cursorIndexOfBFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_id");
      final int _cursorIndexOfBCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_name");
      final int _cursorIndexOfBFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon");
      final int _cursorIndexOfIdDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      final SpeedDial _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfIdDirect);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Bookmark _tmpBookmark;
        // The same all-NULL rule decides whether the result carries a Bookmark or null.
        if (!(_cursor.isNull(_cursorIndexOfBId) && _cursor.isNull(_cursorIndexOfBCategoryId) && _cursor.isNull(_cursorIndexOfBUrl) && _cursor.isNull(_cursorIndexOfBTitle) && _cursor.isNull(_cursorIndexOfBFaviconId) && _cursor.isNull(_cursorIndexOfBCategoryName) && _cursor.isNull(_cursorIndexOfBFavicon))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfBId);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfBCategoryId);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfBUrl);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfBTitle);
          final long _tmpFaviconId;
          _tmpFaviconId = _cursor.getLong(_cursorIndexOfBFaviconId);
          final String _tmpCategoryName;
          _tmpCategoryName = _cursor.getString(_cursorIndexOfBCategoryName);
          final String _tmpFaviconUrl;
          _tmpFaviconUrl = _cursor.getString(_cursorIndexOfBFavicon);
          _tmpBookmark = new Bookmark(_tmpId_1,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFaviconUrl);
        }  else  {
          _tmpBookmark = null;
        }
        // The SpeedDial pairs the view's `_id` and `sort` with the bookmark built above.
        _result = new SpeedDial(_tmpId,_tmpSort,_tmpBookmark);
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
  public LiveData<List<SpeedDial>> loadSpeedDials(final int limit) {
    // Rows come back in ascending sort order, at most limit of them. Under SQLite rules a negative
    // limit removes the cap and a limit of 0 gives an empty list.
    final String _sql = "SELECT `b__id`, `b_category_id`, `b_url`, `b_title`, `b_favicon_id`, `b_category_name`, `b_favicon`, `_id`, `sort` FROM speeddial_view ORDER BY sort ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    // Re-queried with the same bound limit whenever speeddial_view is reported changed; changing
    // the limit requires a new LiveData.
    return __db.getInvalidationTracker().createLiveData(new String[]{"speeddial_view"}, false, new Callable<List<SpeedDial>>() {
      @Override
      public List<SpeedDial> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfBId = CursorUtil.getColumnIndexOrThrow(_cursor, "b__id");
          final int _cursorIndexOfBCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_id");
          final int _cursorIndexOfBUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_url");
          final int _cursorIndexOfBTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "b_title");
          final int _cursorIndexOfBFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_id");
          final int _cursorIndexOfBCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_name");
          final int _cursorIndexOfBFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon");
          final int _cursorIndexOfIdDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
          // The list is presized to the cursor's row count. An empty result gives an empty list,
          // never null.
          final List<SpeedDial> _result = new ArrayList<SpeedDial>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpeedDial _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfIdDirect);
            final int _tmpSort;
            _tmpSort = _cursor.getInt(_cursorIndexOfSort);
            final Bookmark _tmpBookmark;
            // A row whose bookmark columns are all NULL still yields a SpeedDial, with a null
            // bookmark; it is not skipped.
            if (!(_cursor.isNull(_cursorIndexOfBId) && _cursor.isNull(_cursorIndexOfBCategoryId) && _cursor.isNull(_cursorIndexOfBUrl) && _cursor.isNull(_cursorIndexOfBTitle) && _cursor.isNull(_cursorIndexOfBFaviconId) && _cursor.isNull(_cursorIndexOfBCategoryName) && _cursor.isNull(_cursorIndexOfBFavicon))) {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfBId);
              final long _tmpCategoryId;
              _tmpCategoryId = _cursor.getLong(_cursorIndexOfBCategoryId);
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfBUrl);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfBTitle);
              final long _tmpFaviconId;
              _tmpFaviconId = _cursor.getLong(_cursorIndexOfBFaviconId);
              final String _tmpCategoryName;
              _tmpCategoryName = _cursor.getString(_cursorIndexOfBCategoryName);
              final String _tmpFaviconUrl;
              _tmpFaviconUrl = _cursor.getString(_cursorIndexOfBFavicon);
              _tmpBookmark = new Bookmark(_tmpId_1,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFaviconUrl);
            }  else  {
              _tmpBookmark = null;
            }
            _item = new SpeedDial(_tmpId,_tmpSort,_tmpBookmark);
            // Items are appended in cursor order, which keeps the ascending sort order from the
            // SQL.
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  protected List<SpeedDial> getSpeedDials() {
    // An uncapped, ordered snapshot read synchronously. For example, three rows with sort 2, 0 and
    // 1 come back in the order 0, 1, 2.
    final String _sql = "SELECT `b__id`, `b_category_id`, `b_url`, `b_title`, `b_favicon_id`, `b_category_name`, `b_favicon`, `_id`, `sort` FROM speeddial_view ORDER BY sort ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfBId = CursorUtil.getColumnIndexOrThrow(_cursor, "b__id");
      final int _cursorIndexOfBCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_id");
      final int _cursorIndexOfBUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_url");
      final int _cursorIndexOfBTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "b_title");
      final int _cursorIndexOfBFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_id");
      final int _cursorIndexOfBCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "b_category_name");
      final int _cursorIndexOfBFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon");
      final int _cursorIndexOfIdDirect = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfSort = CursorUtil.getColumnIndexOrThrow(_cursor, "sort");
      // An empty table gives an empty list rather than null.
      final List<SpeedDial> _result = new ArrayList<SpeedDial>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final SpeedDial _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfIdDirect);
        final int _tmpSort;
        _tmpSort = _cursor.getInt(_cursorIndexOfSort);
        final Bookmark _tmpBookmark;
        // The bookmark mapping uses the same all-NULL test as the other speed-dial reads.
        if (!(_cursor.isNull(_cursorIndexOfBId) && _cursor.isNull(_cursorIndexOfBCategoryId) && _cursor.isNull(_cursorIndexOfBUrl) && _cursor.isNull(_cursorIndexOfBTitle) && _cursor.isNull(_cursorIndexOfBFaviconId) && _cursor.isNull(_cursorIndexOfBCategoryName) && _cursor.isNull(_cursorIndexOfBFavicon))) {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfBId);
          final long _tmpCategoryId;
          _tmpCategoryId = _cursor.getLong(_cursorIndexOfBCategoryId);
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfBUrl);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfBTitle);
          final long _tmpFaviconId;
          _tmpFaviconId = _cursor.getLong(_cursorIndexOfBFaviconId);
          final String _tmpCategoryName;
          _tmpCategoryName = _cursor.getString(_cursorIndexOfBCategoryName);
          final String _tmpFaviconUrl;
          _tmpFaviconUrl = _cursor.getString(_cursorIndexOfBFavicon);
          _tmpBookmark = new Bookmark(_tmpId_1,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFaviconUrl);
        }  else  {
          _tmpBookmark = null;
        }
        _item = new SpeedDial(_tmpId,_tmpSort,_tmpBookmark);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DynamicCard>> loadUnreadDynamicCards() {
    // Only cards with active = 1 are returned, so a card marked read through setReadInternal
    // leaves this list on the next refresh.
    final String _sql = "SELECT `_id`, `active`, `cr_time`, `priority`, `title`, `content`, `action`, `url`, `ic_small`, `ic_large`, `header_img`, `header_fx`, `header_fy`, `main_bg`, `action_bg`, `title_fg`, `content_fg`, `action_fg`, `close_fg`, `gradient_bg`, `delay`, `expires_at`, `updated_at`, `notification` FROM dynamiccards WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs whenever dynamiccards is reported changed, for example after
    // insertInternal(List) or setReadInternal commits.
    return __db.getInvalidationTracker().createLiveData(new String[]{"dynamiccards"}, false, new Callable<List<DynamicCard>>() {
      @Override
      public List<DynamicCard> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
          final int _cursorIndexOfPriorityPeriod = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfIconUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_small");
          final int _cursorIndexOfIconUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "ic_large");
          final int _cursorIndexOfHeaderImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "header_img");
          final int _cursorIndexOfHeaderFocusX = CursorUtil.getColumnIndexOrThrow(_cursor, "header_fx");
          final int _cursorIndexOfHeaderFocusY = CursorUtil.getColumnIndexOrThrow(_cursor, "header_fy");
          final int _cursorIndexOfMainBg = CursorUtil.getColumnIndexOrThrow(_cursor, "main_bg");
          final int _cursorIndexOfActionBg = CursorUtil.getColumnIndexOrThrow(_cursor, "action_bg");
          final int _cursorIndexOfTitleFg = CursorUtil.getColumnIndexOrThrow(_cursor, "title_fg");
          final int _cursorIndexOfContentFg = CursorUtil.getColumnIndexOrThrow(_cursor, "content_fg");
          final int _cursorIndexOfActionFg = CursorUtil.getColumnIndexOrThrow(_cursor, "action_fg");
          final int _cursorIndexOfCloseFg = CursorUtil.getColumnIndexOrThrow(_cursor, "close_fg");
          final int _cursorIndexOfBackgroundGradientSource = CursorUtil.getColumnIndexOrThrow(_cursor, "gradient_bg");
          final int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
          final int _cursorIndexOfExpiresAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expires_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
          // An empty result gives an empty list rather than null.
          final List<DynamicCard> _result = new ArrayList<DynamicCard>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DynamicCard _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final byte _tmpState;
            // The active column is read as a short and narrowed to the model's byte type; the
            // values 0 and 1 pass through unchanged.
            _tmpState = (byte) _cursor.getShort(_cursorIndexOfActive);
            final Date _tmpCreationTime;
            final Long _tmp;
            // A NULL cr_time is handed to DateConverter.toDate as null rather than read as 0.
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
            }
            _tmpCreationTime = DateConverter.toDate(_tmp);
            final int _tmpPriorityPeriod;
            _tmpPriorityPeriod = _cursor.getInt(_cursorIndexOfPriorityPeriod);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final String _tmpActionUrl;
            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
            final String _tmpIconUrlSmall;
            _tmpIconUrlSmall = _cursor.getString(_cursorIndexOfIconUrlSmall);
            final String _tmpIconUrlLarge;
            _tmpIconUrlLarge = _cursor.getString(_cursorIndexOfIconUrlLarge);
            final String _tmpHeaderImageUrl;
            _tmpHeaderImageUrl = _cursor.getString(_cursorIndexOfHeaderImageUrl);
            final Float _tmpHeaderFocusX;
            // NULL focus values stay null instead of becoming 0.0f, so an absent focus and a zero
            // focus remain distinct.
            if (_cursor.isNull(_cursorIndexOfHeaderFocusX)) {
              _tmpHeaderFocusX = null;
            } else {
              _tmpHeaderFocusX = _cursor.getFloat(_cursorIndexOfHeaderFocusX);
            }
            final Float _tmpHeaderFocusY;
            if (_cursor.isNull(_cursorIndexOfHeaderFocusY)) {
              _tmpHeaderFocusY = null;
            } else {
              _tmpHeaderFocusY = _cursor.getFloat(_cursorIndexOfHeaderFocusY);
            }
            final int _tmpMainBg;
            _tmpMainBg = _cursor.getInt(_cursorIndexOfMainBg);
            final int _tmpActionBg;
            _tmpActionBg = _cursor.getInt(_cursorIndexOfActionBg);
            final int _tmpTitleFg;
            _tmpTitleFg = _cursor.getInt(_cursorIndexOfTitleFg);
            final int _tmpContentFg;
            _tmpContentFg = _cursor.getInt(_cursorIndexOfContentFg);
            final int _tmpActionFg;
            _tmpActionFg = _cursor.getInt(_cursorIndexOfActionFg);
            final int _tmpCloseFg;
            _tmpCloseFg = _cursor.getInt(_cursorIndexOfCloseFg);
            final String _tmpBackgroundGradientSource;
            _tmpBackgroundGradientSource = _cursor.getString(_cursorIndexOfBackgroundGradientSource);
            final long _tmpDelay;
            _tmpDelay = _cursor.getLong(_cursorIndexOfDelay);
            final long _tmpExpiresAt;
            _tmpExpiresAt = _cursor.getLong(_cursorIndexOfExpiresAt);
            final long _tmpUpdateAt;
            _tmpUpdateAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            final boolean _tmpNotification;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfNotification);
            // Any non-zero stored value reads back as true, matching the 1/0 written on insert.
            _tmpNotification = _tmp_1 != 0;
            // Constructor arguments follow the SELECT's column order. Adding a column needs
            // matching changes here, in the SELECT and in the insert binding.
            _item = new DynamicCard(_tmpId,_tmpState,_tmpCreationTime,_tmpPriorityPeriod,_tmpTitle,_tmpContent,_tmpAction,_tmpActionUrl,_tmpIconUrlSmall,_tmpIconUrlLarge,_tmpHeaderImageUrl,_tmpHeaderFocusX,_tmpHeaderFocusY,_tmpMainBg,_tmpActionBg,_tmpTitleFg,_tmpContentFg,_tmpActionFg,_tmpCloseFg,_tmpBackgroundGradientSource,_tmpDelay,_tmpExpiresAt,_tmpUpdateAt,_tmpNotification);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Date getLastCardTimestamp() {
    // COALESCE turns the NULL that MAX gives over an empty table into 0. For example, cr_time
    // values 1000 and 2500 give 2500, and no cards gives 0, so toDate receives a number in both
    // cases.
    final String _sql = "SELECT COALESCE(MAX(cr_time), 0) FROM dynamiccards";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Date _result;
      // An aggregate with no GROUP BY yields one row, so the null result below covers only a
      // cursor that returns no rows.
      if (_cursor.moveToFirst()) {
        final Long _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(0);
        }
        // DateConverter.toDate converts the stored number back into a Date for the caller.
        _result = DateConverter.toDate(_tmp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled statement are both released in finally, even if reading the
      // value throws.
      _cursor.close();
      _statement.release();
    }
  }
}
