/*
 * Keeps bookmarks, categories and never_save entries in a Room-managed SQLite database,
 * implementing the abstract BookmarkDao. Writes go through statement holders built once in the
 * constructor. Entity adapters handle whole-row inserts and updates, and shared statements handle
 * single-column updates and deletes; each is bound, run inside a transaction and released. Reads
 * either run once and return plain models, or return LiveData whose query re-runs when Room
 * reports a change to the tables named for it. Each synchronous method except createBookmark first
 * calls assertNotSuspendingTransaction.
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
import com.torbelix.android.repo.main.entities.BookmarkEntity;
import com.torbelix.android.repo.main.entities.NeverSaveEntity;
import com.torbelix.android.repo.main.models.BookmarkModel;
import com.torbelix.android.repo.main.models.Category;
import com.torbelix.android.repo.main.models.NeverSave;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * All members share one db instance. The statement holders belong to this DAO and are reused
 * across calls, so each acquire must be paired with a release.
 */
public final class BookmarkDao_Impl extends BookmarkDao {
  /**
   * The database that every statement and query runs against; its begin, mark-successful and end
   * calls give each write all-or-nothing behaviour.
   */
  private final RoomDatabase db;

  /**
   * Whole-row insert for bookmarks. It is a SharedSQLiteStatement underneath, so its compiled
   * statement is reused across inserts.
   */
  private final EntityInsertionAdapter<BookmarkEntity> insertionAdapterOfBookmarkEntity;

  private final EntityInsertionAdapter<NeverSaveEntity> insertionAdapterOfNeverSaveEntity;

  private final EntityDeletionOrUpdateAdapter<BookmarkEntity> updateAdapterOfBookmarkEntity;

  /**
   * Each of these holders keeps one compiled statement for its SQL, handed out by acquire and
   * taken back by release. An acquire while that statement is still out gets a separate fresh one.
   */
  private final SharedSQLiteStatement preparedStmtOfAddCategory;

  private final SharedSQLiteStatement preparedStmtOfUpdateTitle;

  private final SharedSQLiteStatement preparedStmtOfAddInstantLogin;

  private final SharedSQLiteStatement preparedStmtOfDeleteBookmark;

  private final SharedSQLiteStatement preparedStmtOfDeleteAllBookmarks;

  private final SharedSQLiteStatement preparedStmtOfUpdateNeverSaveInternal;

  private final SharedSQLiteStatement preparedStmtOfDeleteNeverSaveInternal;

  /**
   * Only builds the holders. No SQL is compiled here, because each holder compiles its query the
   * first time it is acquired.
   */
  public BookmarkDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfBookmarkEntity = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      // INSERT OR REPLACE deletes any existing row that conflicts on a unique key, including the
      // same _id, and writes the new one, so inserting an existing id overwrites that bookmark.
      // nullif turns an id of 0 into NULL, so a new entity with id 0 is not stored with key 0.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmarks` (`_id`,`active`,`cr_time`,`category_id`,`url`,`title`,`favicon_id`,`token`,`redirect_url`,`instant_client_id`,`note`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds eleven values in the column order of the INSERT above. Positions are 1-based and
      // must stay in step with that list if a column is added or moved. Nullable strings are bound
      // as NULL explicitly, because bindString rejects null. The time goes through DateConverter,
      // and a null timestamp becomes SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getCategoryId());
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getFaviconId());
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        if (value.getRedirectUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRedirectUrl());
        }
        if (value.getInstantClientId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInstantClientId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
      }
    };
    this.insertionAdapterOfNeverSaveEntity = new EntityInsertionAdapter<NeverSaveEntity>(__db) {
      // Same replace-on-conflict and nullif(?, 0) rules as the bookmark insert, for the five
      // never_save columns.
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `never_save` (`_id`,`active`,`cr_time`,`title`,`domain`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      // Positions 1 to 5 follow `_id`, `active`, `cr_time`, `title`, `domain` in the INSERT, using
      // the same null handling as for bookmarks.
      @Override
      public void bind(SupportSQLiteStatement stmt, NeverSaveEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDomain() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDomain());
        }
      }
    };
    this.updateAdapterOfBookmarkEntity = new EntityDeletionOrUpdateAdapter<BookmarkEntity>(__db) {
      // The row is found by its _id through the WHERE clause. With OR REPLACE, if the new values
      // collide with another row's unique key, SQLite deletes that other row instead of failing
      // the update.
      @Override
      public String createQuery() {
        return "UPDATE OR REPLACE `bookmarks` SET `_id` = ?,`active` = ?,`cr_time` = ?,`category_id` = ?,`url` = ?,`title` = ?,`favicon_id` = ?,`token` = ?,`redirect_url` = ?,`instant_client_id` = ?,`note` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getState());
        final Long _tmp;
        _tmp = DateConverter.toTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        stmt.bindLong(4, value.getCategoryId());
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindLong(7, value.getFaviconId());
        if (value.getToken() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getToken());
        }
        if (value.getRedirectUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRedirectUrl());
        }
        if (value.getInstantClientId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getInstantClientId());
        }
        if (value.getNote() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getNote());
        }
        // Position 12 is the WHERE key. It is the same id as position 1, so an update never moves
        // a bookmark to a different _id.
        stmt.bindLong(12, value.getId());
      }
    };
    this.preparedStmtOfAddCategory = new SharedSQLiteStatement(__db) {
      // INSERT OR IGNORE: when the name would break a constraint on category, such as a unique
      // name, no row is written and no error is raised.
      @Override
      public String createQuery() {
        final String _query = "INSERT OR IGNORE INTO category(name) VALUES (?)";
        return _query;
      }
    };
    this.preparedStmtOfUpdateTitle = new SharedSQLiteStatement(__db) {
      // Bound by updateTitle as title first, then bookmark id.
      @Override
      public String createQuery() {
        final String _query = "UPDATE bookmarks SET title = ? WHERE _id = ?";
        return _query;
      }
    };
    this.preparedStmtOfAddInstantLogin = new SharedSQLiteStatement(__db) {
      // Bound by addInstantLogin in the order token, redirect URL, client id, then bookmark id.
      @Override
      public String createQuery() {
        final String _query = "UPDATE bookmarks SET  token = ?, redirect_url = ?, instant_client_id = ? WHERE _id = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks WHERE _id = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteAllBookmarks = new SharedSQLiteStatement(__db) {
      // No WHERE clause, so this removes every bookmark row and leaves category and never_save
      // untouched.
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bookmarks";
        return _query;
      }
    };
    this.preparedStmtOfUpdateNeverSaveInternal = new SharedSQLiteStatement(__db) {
      // Same OR REPLACE rule as the bookmark update adapter: a clash with another never_save row's
      // unique key deletes that other row.
      @Override
      public String createQuery() {
        final String _query = "UPDATE OR REPLACE never_save SET title = ?, domain = ? WHERE _id = ?";
        return _query;
      }
    };
    this.preparedStmtOfDeleteNeverSaveInternal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM never_save WHERE _id = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts or replaces one bookmark and returns the row id the insert produced.
   * setTransactionSuccessful is reached only after the insert returns. If the insert throws, that
   * call is skipped and endTransaction rolls the write back.
   */
  @Override
  protected long insertSync(final BookmarkEntity entity) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final long _result = insertionAdapterOfBookmarkEntity.insertAndReturnId(entity);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Same transaction pattern as insertSync, but no id is returned to the caller.
   */
  @Override
  protected void insertNeverSaveInternal(final NeverSaveEntity ns) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      insertionAdapterOfNeverSaveEntity.insert(ns);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns how many rows the update changed. The result is 0 when no row has the entity's _id,
   * because the WHERE clause then matches nothing and nothing is written.
   */
  @Override
  protected int updateSync(final BookmarkEntity entity) {
    int _total = 0;
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // handle() returns the affected-row count for this single entity, which is added to the
      // starting 0.
      _total +=updateAdapterOfBookmarkEntity.handle(entity);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Runs the base class's createBookmark inside one transaction, so its database steps commit
   * together or, if any step throws, roll back together. A transaction opened by a method called
   * from inside joins this outer one, so nothing commits until this method ends. Unlike the other
   * writers, it does not call assertNotSuspendingTransaction.
   */
  @Override
  protected void createBookmark(final BookmarkEntity entity, final String category) {
    db.beginTransaction();
    try {
      super.createBookmark(entity, category);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Returns the value of executeInsert, which is the new row id when a row was written. Android
   * reports -1 when no row was inserted, so an ignored name does not yield the existing category's
   * id; getCategoryId looks that up by name. The name is bound before the transaction opens.
   */
  @Override
  protected long addCategory(final String name) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfAddCategory.acquire();
    int _argIndex = 1;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    db.beginTransaction();
    try {
      final long _result = _stmt.executeInsert();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      // The transaction ends before the statement goes back to its holder, and both happen in
      // finally, so the holder gets it back even when the insert throws.
      db.endTransaction();
      preparedStmtOfAddCategory.release(_stmt);
    }
  }

  /**
   * Sets one bookmark's title, and a null title clears the column to NULL. An id that matches no
   * row changes nothing and raises no error, because the affected-row count is discarded.
   */
  @Override
  public void updateTitle(final long bookmarkId, final String title) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdateTitle.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, bookmarkId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfUpdateTitle.release(_stmt);
    }
  }

  /**
   * Writes token, redirect URL and client id onto one bookmark in one statement, and any null
   * argument clears its column. countDealbreakers later matches on these values: redirect_url by
   * prefix and instant_client_id exactly.
   */
  @Override
  public void addInstantLogin(final long bookmarkId, final String token,
      final String redirectUrl, final String clientId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfAddInstantLogin.acquire();
    int _argIndex = 1;
    if (token == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, token);
    }
    _argIndex = 2;
    if (redirectUrl == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, redirectUrl);
    }
    _argIndex = 3;
    if (clientId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, clientId);
    }
    _argIndex = 4;
    _stmt.bindLong(_argIndex, bookmarkId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfAddInstantLogin.release(_stmt);
    }
  }

  /**
   * Deletes the bookmark rows whose _id equals the argument. A missing id is a silent no-op.
   */
  @Override
  public void deleteBookmark(final long bookmarkId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteBookmark.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, bookmarkId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteBookmark.release(_stmt);
    }
  }

  /**
   * Runs as one statement inside one transaction, so observers of bookmarks_view see a single
   * change from the old contents to empty.
   */
  @Override
  public void deleteAllBookmarks() {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteAllBookmarks.acquire();
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteAllBookmarks.release(_stmt);
    }
  }

  /**
   * Changes the title and domain of one never_save row, found by id. A new domain takes part in
   * countDealbreakers at once, since that query compares never_save.domain exactly.
   */
  @Override
  protected void updateNeverSaveInternal(final long nsId, final String title,
      final String domain) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfUpdateNeverSaveInternal.acquire();
    int _argIndex = 1;
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (domain == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, domain);
    }
    _argIndex = 3;
    _stmt.bindLong(_argIndex, nsId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfUpdateNeverSaveInternal.release(_stmt);
    }
  }

  /**
   * Removes one never_save row by id. Observers of loadNeverSaves get the shorter list on their
   * next re-query.
   */
  @Override
  protected void deleteNeverSaveInternal(final long nsId) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteNeverSaveInternal.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, nsId);
    db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteNeverSaveInternal.release(_stmt);
    }
  }

  /**
   * Watches one bookmark by id. The query is bound once and kept for the life of the returned
   * LiveData. Room re-runs call() whenever the tables behind bookmarks_view are invalidated, and
   * the false argument means call() runs without a transaction of its own. The query is released
   * only in finalize, when the callable is collected, because later re-queries still need it.
   */
  @Override
  public LiveData<BookmarkModel> loadBookmark(final long id) {
    final String _sql = "SELECT `_id`, `url`, `token`, `redirect_url`, `instant_client_id`, `note`, `cr_time`, `category_id`, `title`, `favicon_id`, `category_name`, `favicon` FROM bookmarks_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return db.getInvalidationTracker().createLiveData(new String[]{"bookmarks_view"}, false, new Callable<BookmarkModel>() {
      @Override
      public BookmarkModel call() throws Exception {
        // Each run opens a fresh cursor and closes it in finally before returning, so the LiveData
        // never holds an open cursor between runs.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name, so the SELECT order may change freely.
          // getColumnIndexOrThrow throws if the view lacks any of the twelve columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
          final int _cursorIndexOfInstantClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_client_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
          final BookmarkModel _result;
          // Only the first row is read. When no bookmark has this id, for example after
          // deleteBookmark, the LiveData emits null instead of a model.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            final String _tmpRedirectUrl;
            _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
            final String _tmpInstantClientId;
            _tmpInstantClientId = _cursor.getString(_cursorIndexOfInstantClientId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final Date _tmpCreationTime;
            final Long _tmp;
            // cr_time is checked for NULL first because getLong may read a NULL as 0. Passing null
            // lets DateConverter tell a missing time from a real one.
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
            }
            _tmpCreationTime = DateConverter.toDate(_tmp);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpFaviconId;
            _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpFavicon;
            _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
            // The argument order differs from the SELECT: id, category id, url, title, favicon id,
            // category name, favicon, token, redirect URL, client id, note, time. Any change to
            // the BookmarkModel constructor must be mirrored here and in the three other bookmark
            // readers.
            _result = new BookmarkModel(_tmpId,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFavicon,_tmpToken,_tmpRedirectUrl,_tmpInstantClientId,_tmpNote,_tmpCreationTime);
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

  /**
   * One-shot form of loadBookmark: it runs on the calling thread and returns null when no row
   * matches. It releases the query in finally, since nothing re-runs it.
   */
  @Override
  public BookmarkModel getBookmark(final long id) {
    final String _sql = "SELECT `_id`, `url`, `token`, `redirect_url`, `instant_client_id`, `note`, `cr_time`, `category_id`, `title`, `favicon_id`, `category_name`, `favicon` FROM bookmarks_view WHERE _id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      final int _cursorIndexOfInstantClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_client_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final BookmarkModel _result;
      // Row mapping matches loadBookmark. category_id and favicon_id are read with getLong without
      // a null check, so a NULL in either column does not arrive as null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpRedirectUrl;
        _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        final String _tmpInstantClientId;
        _tmpInstantClientId = _cursor.getString(_cursorIndexOfInstantClientId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final Date _tmpCreationTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        _tmpCreationTime = DateConverter.toDate(_tmp);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final long _tmpFaviconId;
        _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFavicon;
        _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        _result = new BookmarkModel(_tmpId,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFavicon,_tmpToken,_tmpRedirectUrl,_tmpInstantClientId,_tmpNote,_tmpCreationTime);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Observes every bookmark in bookmarks_view in the order the view yields its rows, since the
   * SELECT has no ORDER BY. The re-query and release rules are the same as in loadBookmark.
   */
  @Override
  public LiveData<List<BookmarkModel>> loadBookmarks() {
    final String _sql = "SELECT `_id`, `url`, `token`, `redirect_url`, `instant_client_id`, `note`, `cr_time`, `category_id`, `title`, `favicon_id`, `category_name`, `favicon` FROM bookmarks_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"bookmarks_view"}, false, new Callable<List<BookmarkModel>>() {
      @Override
      public List<BookmarkModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
          final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
          final int _cursorIndexOfInstantClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_client_id");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
          // The list is presized to the cursor's row count. An empty view yields an empty list,
          // never null.
          final List<BookmarkModel> _result = new ArrayList<BookmarkModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final BookmarkModel _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final String _tmpToken;
            _tmpToken = _cursor.getString(_cursorIndexOfToken);
            final String _tmpRedirectUrl;
            _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
            final String _tmpInstantClientId;
            _tmpInstantClientId = _cursor.getString(_cursorIndexOfInstantClientId);
            final String _tmpNote;
            _tmpNote = _cursor.getString(_cursorIndexOfNote);
            final Date _tmpCreationTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
            }
            _tmpCreationTime = DateConverter.toDate(_tmp);
            final long _tmpCategoryId;
            _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final long _tmpFaviconId;
            _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            final String _tmpFavicon;
            _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
            _item = new BookmarkModel(_tmpId,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFavicon,_tmpToken,_tmpRedirectUrl,_tmpInstantClientId,_tmpNote,_tmpCreationTime);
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

  /**
   * Synchronous counterpart of loadBookmarks, with the same empty-list behaviour. Cursor and query
   * are both freed in finally.
   */
  @Override
  public List<BookmarkModel> getBookmarks() {
    final String _sql = "SELECT `_id`, `url`, `token`, `redirect_url`, `instant_client_id`, `note`, `cr_time`, `category_id`, `title`, `favicon_id`, `category_name`, `favicon` FROM bookmarks_view";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "token");
      final int _cursorIndexOfRedirectUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "redirect_url");
      final int _cursorIndexOfInstantClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "instant_client_id");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
      final int _cursorIndexOfFavicon = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon");
      final List<BookmarkModel> _result = new ArrayList<BookmarkModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkModel _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final String _tmpToken;
        _tmpToken = _cursor.getString(_cursorIndexOfToken);
        final String _tmpRedirectUrl;
        _tmpRedirectUrl = _cursor.getString(_cursorIndexOfRedirectUrl);
        final String _tmpInstantClientId;
        _tmpInstantClientId = _cursor.getString(_cursorIndexOfInstantClientId);
        final String _tmpNote;
        _tmpNote = _cursor.getString(_cursorIndexOfNote);
        final Date _tmpCreationTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        _tmpCreationTime = DateConverter.toDate(_tmp);
        final long _tmpCategoryId;
        _tmpCategoryId = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final long _tmpFaviconId;
        _tmpFaviconId = _cursor.getLong(_cursorIndexOfFaviconId);
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFavicon;
        _tmpFavicon = _cursor.getString(_cursorIndexOfFavicon);
        _item = new BookmarkModel(_tmpId,_tmpCategoryId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpCategoryName,_tmpFavicon,_tmpToken,_tmpRedirectUrl,_tmpInstantClientId,_tmpNote,_tmpCreationTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the sum of two counts. The first counts bookmarks whose redirect_url starts with
   * redirectUrl and whose instant_client_id equals instantClientId. The second counts never_save
   * rows whose domain equals domain. For example, two such bookmarks and one such never_save row
   * give 2 + 1 = 3, and 0 means neither kind of entry exists.
   */
  @Override
  protected int countDealbreakers(final String domain, final String redirectUrl,
      final String instantClientId) {
    // LIKE (?||'%') is a prefix match: a redirect URL of "app/cb" matches stored "app/cb" and
    // "app/cb/next". Any % or _ inside the argument also acts as a wildcard, and SQLite's LIKE
    // ignores ASCII case by default.
    final String _sql = "SELECT (SELECT COUNT(*) AS instantlogins FROM bookmarks WHERE redirect_url LIKE (?||'%') AND instant_client_id = ?) + (SELECT COUNT(*) AS neversaves FROM never_save WHERE domain = ?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // Binding follows the placeholder order in the SQL, not the parameter order: redirect URL,
    // then client id, then domain. A null argument binds NULL, and comparisons with NULL match no
    // rows, so that part of the sum counts 0.
    int _argIndex = 1;
    if (redirectUrl == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, redirectUrl);
    }
    _argIndex = 2;
    if (instantClientId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, instantClientId);
    }
    _argIndex = 3;
    if (domain == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, domain);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      // The outer SELECT has no FROM clause and yields one row, so getInt(0) reads the summed
      // count. The else branch covers an empty cursor by returning 0.
      if(_cursor.moveToFirst()) {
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

  /**
   * Returns the _id of the category with this exact name, or 0 when none exists. A null name also
   * yields 0, since name = NULL matches nothing. If several rows share a name, the first row the
   * cursor returns wins. The read runs in its own transaction, which joins any transaction already
   * open on the thread.
   */
  @Override
  protected long getCategoryId(final String name) {
    // COALESCE only turns a NULL _id into 0. The no-match case is handled separately by the else
    // branch below, which also gives 0.
    final String _sql = "SELECT COALESCE(_id, 0) FROM category WHERE name = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (name == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, name);
    }
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(db, _statement, false, null);
      try {
        final long _result;
        if(_cursor.moveToFirst()) {
          _result = _cursor.getLong(0);
        } else {
          _result = 0;
        }
        db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      db.endTransaction();
    }
  }

  /**
   * Observes all categories sorted by name and re-runs on any change to category, such as a row
   * added by addCategory. Under SQLite's default binary collation, unless the column declares
   * another, uppercase sorts before lowercase, so "Zed" comes before "alpha".
   */
  @Override
  public LiveData<List<Category>> loadCategories() {
    final String _sql = "SELECT _id, name FROM category ORDER BY name ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"category"}, false, new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Category _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new Category(_tmpId,_tmpName);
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

  /**
   * Observes never_save entries with the newest cr_time first. Rows with a NULL cr_time come last,
   * because SQLite sorts NULL lowest. Only id, title and domain are read, so the NeverSave models
   * carry no time.
   */
  @Override
  public LiveData<List<NeverSave>> loadNeverSaves() {
    final String _sql = "SELECT `_id`, `title`, `domain` FROM never_save ORDER BY cr_time DESC;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return db.getInvalidationTracker().createLiveData(new String[]{"never_save"}, false, new Callable<List<NeverSave>>() {
      @Override
      public List<NeverSave> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
          final List<NeverSave> _result = new ArrayList<NeverSave>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NeverSave _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDomain;
            _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
            _item = new NeverSave(_tmpId,_tmpTitle,_tmpDomain);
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
}
