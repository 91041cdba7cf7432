/*
 * Implements the blog-news data access methods on top of Room: a row count, a delete of every row,
 * an observable list read from a view, an upsert for one or many entities, and an update keyed by
 * title. The update and delete statements are prepared once in the constructor and shared,
 * acquired before each use and released after. Writes run inside a transaction begun explicitly on
 * the RoomDatabase, and the suspending writes go through CoroutinesRoom.execute with the
 * continuation the Kotlin caller supplies. Dates are stored as long timestamps through
 * DateConverter in both directions.
 */
package com.torbelix.android.widgets.blognews;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlogNewsDao_Impl extends BlogNewsDao {
  // Database that every query and statement here runs against; the synchronous methods assert they
  // are not called from inside a suspending transaction on it.
  private final RoomDatabase __db;

  private final SharedSQLiteStatement __preparedStmtOfUpdate;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final EntityUpsertionAdapter<BlogNewsEntity> __upsertionAdapterOfBlogNewsEntity;

  public BlogNewsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfUpdate = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Matches rows by title, not id, and overwrites _id. The description placeholder sits
        // fourth and title fifth, so the bind order in the update method must keep following this
        // column order.
        final String _query = "UPDATE blog_news SET _id = ?, click_url = ?, image_url = ?, description =? WHERE title = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM blog_news";
        return _query;
      }
    };
    // The upsert adapter tries the insert first and, when it hits a unique-constraint conflict,
    // falls back to the update adapter keyed by _id.
    this.__upsertionAdapterOfBlogNewsEntity = new EntityUpsertionAdapter<BlogNewsEntity>(new EntityInsertionAdapter<BlogNewsEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BlogNewsEntity entity) {
        statement.bindString(1, entity.getTitle());
        statement.bindString(2, entity.getDescription());
        statement.bindString(3, entity.getClickUrl());
        statement.bindString(4, entity.getImageUrl());
        statement.bindLong(5, entity.getFaviconId());
        statement.bindLong(6, DateConverter.INSTANCE.toTimestamp(entity.getCreationTime()));
        statement.bindLong(7, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL so the database assigns the key. For example, an
        // entity with id 0 gets the next generated id, while id 42 is inserted as 42.
        return "INSERT INTO `blog_news` (`title`,`description`,`click_url`,`image_url`,`favicon_id`,`cr_time`,`_id`) VALUES (?,?,?,?,?,?,nullif(?, 0))";
      }
    }, new EntityDeletionOrUpdateAdapter<BlogNewsEntity>(__db) {
      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BlogNewsEntity entity) {
        statement.bindString(1, entity.getTitle());
        statement.bindString(2, entity.getDescription());
        statement.bindString(3, entity.getClickUrl());
        statement.bindString(4, entity.getImageUrl());
        statement.bindLong(5, entity.getFaviconId());
        statement.bindLong(6, DateConverter.INSTANCE.toTimestamp(entity.getCreationTime()));
        statement.bindLong(7, entity.getId());
        // Position 7 sets the new _id and position 8 selects the row by its current _id; both take
        // the same value, so this path never changes a row's key.
        statement.bindLong(8, entity.getId());
      }

      @Override
      @NonNull
      public String createQuery() {
        return "UPDATE `blog_news` SET `title` = ?,`description` = ?,`click_url` = ?,`image_url` = ?,`favicon_id` = ?,`cr_time` = ?,`_id` = ? WHERE `_id` = ?";
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public int count() {
    final String _sql = "SELECT COUNT(*) FROM blog_news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always yields one row, 0 for an empty table; the else branch only covers a cursor
      // that returns no rows at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released even when reading throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete() {
    // Removes every row in blog_news, not a chosen one.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Without this mark, endTransaction rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The shared statement is released after the transaction ends, whether it committed or not.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public Flow<List<BlogNewsView>> getAll() {
    // Reads from blog_news_view rather than the table, so favicon_url and favicon_path come from
    // whatever the view supplies and may be null.
    final String _sql = "SELECT * FROM blog_news_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow re-runs the callable whenever Room invalidates the observed name blog_news_view and
    // emits a fresh list each time. The query object is kept for the life of the flow and released
    // only in finalize.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"blog_news_view"}, new Callable<List<BlogNewsView>>() {
      @Override
      @NonNull
      public List<BlogNewsView> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfClickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "click_url");
          final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
          final int _cursorIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
          final int _cursorIndexOfFaviconPath = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_path");
          // Column indices are looked up once by name and throw if the view lacks a column; the
          // list is presized to the row count.
          final List<BlogNewsView> _result = new ArrayList<BlogNewsView>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final Date _tmpCreationTime;
            final Long _tmp;
            // cr_time is read without a null check, unlike the favicon columns, and then converted
            // from a timestamp to a Date by DateConverter.
            _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
            _tmpCreationTime = DateConverter.INSTANCE.toDate(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpClickUrl;
            _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl);
            final long _tmpFaviconId;
            _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
            final String _tmpFaviconUrl;
            // The favicon columns are checked for NULL before reading, so rows without a favicon
            // carry null fields.
            if (_cursor.isNull(_cursorIndexOfFaviconUrl)) {
              _tmpFaviconUrl = null;
            } else {
              _tmpFaviconUrl = _cursor.getString(_cursorIndexOfFaviconUrl);
            }
            final String _tmpFaviconPath;
            if (_cursor.isNull(_cursorIndexOfFaviconPath)) {
              _tmpFaviconPath = null;
            } else {
              _tmpFaviconPath = _cursor.getString(_cursorIndexOfFaviconPath);
            }
            _result.add(new BlogNewsView(_tmpId, _tmpCreationTime, _tmpTitle, _tmpDescription, _tmpClickUrl, _tmpFaviconId, _tmpFaviconUrl, _tmpFaviconPath));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object insert(final BlogNewsEntity entity, final Continuation<? super Long> $completion) {
    // Passing true marks the work as transactional, so CoroutinesRoom runs it on Room's
    // transaction executor; the returned id comes from the upsert adapter.
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      @NonNull
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final Long _result = __upsertionAdapterOfBlogNewsEntity.upsertAndReturnId(entity);
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertAll(final List<BlogNewsEntity> blogNews,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All entities are upserted in one transaction, so a failure partway through rolls back
          // the whole batch.
          __upsertionAdapterOfBlogNewsEntity.upsert(blogNews);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object update$widgets_api_gaAvgRelease(final long id, final String title,
      final String clickUrl, final String imageUrl, final String description,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      @NonNull
      public Integer call() throws Exception {
        // Binds follow the placeholder order of the shared update query: id, click URL, image URL,
        // description, then title as the WHERE key. bindString rejects null, so none of the string
        // arguments may be null.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        _argIndex = 2;
        _stmt.bindString(_argIndex, clickUrl);
        _argIndex = 3;
        _stmt.bindString(_argIndex, imageUrl);
        _argIndex = 4;
        _stmt.bindString(_argIndex, description);
        _argIndex = 5;
        _stmt.bindString(_argIndex, title);
        try {
          __db.beginTransaction();
          try {
            // The result is the number of rows whose title matched. 0 means no row has that title,
            // and several rows sharing a title would all be updated.
            final Integer _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // The statement goes back to the shared pool even if the transaction throws, so later
          // updates can acquire it.
          __preparedStmtOfUpdate.release(_stmt);
        }
      }
    }, $completion);
  }
}
