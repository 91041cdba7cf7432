/*
 * Implements the sync data-access methods of SyncDao on top of a Room database. Writes follow
 * three routes: inserts and updates go through adapter objects, fixed SQL writes go through
 * per-method statement holders, and reads build RoomSQLiteQuery objects whose cursors are mapped
 * column by column into entities and models. Every write runs inside a database transaction whose
 * endTransaction sits in a finally block, so an exception rolls the work back before it
 * propagates. Several compound operations, such as persistChanges and turnSyncOn, run SyncDao's
 * own logic inside a transaction opened here. Profile reads first collect profile ids from the
 * cursor and then fill six child collections with one IN query per relation, chunked past 999 ids.
 * Two methods return Flows that re-run their query whenever one of the listed tables changes.
 */
package com.torbelix.android.sync.repo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.collection.LongSparseArray;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.favicons.FaviconEntity;
import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.sync.entities.BookmarkEntity;
import com.torbelix.android.sync.entities.SyncEncryptedEntity;
import com.torbelix.android.sync.entities.SyncFlagEntity;
import com.torbelix.android.sync.entities.SyncMarkerEntity;
import com.torbelix.android.sync.entities.SyncNigoriEntity;
import com.torbelix.android.sync.entities.SyncProfileEntity;
import com.torbelix.android.sync.entities.ZoneHistoryEntity;
import com.torbelix.android.sync.models.SyncProfile;
import com.torbelix.android.sync.models.SyncUpdateChangeSet;
import com.torbelix.android.sync.models.SyncingBookmark;
import com.torbelix.android.sync.models.SyncingBookmarkChange;
import com.torbelix.android.sync.models.SyncingHistoryChange;
import com.torbelix.android.sync.models.SyncingNigoriChange;
import com.torbelix.android.sync.models.ZoneHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;


/**
 * Room implementation of SyncDao. Its only state is the final fields below, all built once in the
 * constructor, so one instance serves every call. The unchecked warning is suppressed because many
 * overrides accept and return raw List and Map types without element types.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SyncDao_Impl extends SyncDao {
  // Database every method runs against. Its beginTransaction and endTransaction bracket each write
  // and each multi-query read, and the two Flow methods register their table observers on it.
  public final RoomDatabase __db;

  // Insert adapters, one field per entity kind. The AndReturnId forms give the new row id, and the
  // list forms give one id per element in input order.
  public final SyncEntityInsertAdapter __insertAdapterOfSyncProfileEntity;

  public final SyncEntityInsertAdapter __insertAdapterOfSyncFlagEntity;

  public final SyncEntityInsertAdapter __insertAdapterOfSyncMarkerEntity;

  public final SyncEntityInsertAdapter __insertAdapterOfSyncEncryptedEntity;

  public final SyncEntityInsertAdapter __insertAdapterOfSyncNigoriEntity;

  public final SyncEntityInsertAdapter __insertAdapterOfBookmarkEntity;

  public final SyncEntityInsertAdapter __insertAdapterOfZoneHistoryEntity;

  // Update adapters used by the update methods. handle returns how many rows changed; the methods
  // that call handleMultiple drop the count.
  public final EntityUpdateAdapter __updateAdapterOfSyncProfileEntity;

  public final EntityUpdateAdapter __updateAdapterOfSyncFlagEntity;

  public final EntityUpdateAdapter __updateAdapterOfSyncMarkerEntity;

  public final EntityUpdateAdapter __updateAdapterOfSyncEncryptedEntity;

  public final EntityUpdateAdapter __updateAdapterOfSyncNigoriEntity;

  // Holders for the fixed write statements, one per statement method. Each method takes its
  // statement with acquire and hands it back with release in an outer finally block, so a failing
  // execute or commit still returns it.
  public final StatementHolder __preparedStmtOfTruncateProfile;

  public final StatementHolder __preparedStmtOfResetBookmarkId;

  public final StatementHolder __preparedStmtOfDetachBookmarkId;

  public final StatementHolder __preparedStmtOfResetRootSynced;

  public final StatementHolder __preparedStmtOfAddProfile;

  public final StatementHolder __preparedStmtOfEnableSync;

  public final StatementHolder __preparedStmtOfUpdateBookmark;

  public final StatementHolder __preparedStmtOfDeleteBookmark;

  // Holder for the deleteBookmark overload keyed by two id strings; the _1 suffix only separates
  // it from the holder used by the row-id overload.
  public final StatementHolder __preparedStmtOfDeleteBookmark_1;

  public final StatementHolder __preparedStmtOfDeleteEncrypted;

  public final StatementHolder __preparedStmtOfSetBookmarksSynced;

  public final StatementHolder __preparedStmtOfSetBookmarkSynced;

  public final StatementHolder __preparedStmtOfUpdateBookmarkHierarchy;

  public final StatementHolder __preparedStmtOfUpdateBookmarkFavicon;

  public final StatementHolder __preparedStmtOfUpdateHistoryItemInternal;

  public final StatementHolder __preparedStmtOfSetHistoryItemsSynced;

  public final StatementHolder __preparedStmtOfDeleteSyncedZoneHistory;

  public final StatementHolder __preparedStmtOfDeleteSyncedBookmarks;

  public final StatementHolder __preparedStmtOfRemoveHeadlessBookmarks;

  // EntityUpsertionAdapter pairs an insert adapter with an update adapter: it tries the insert
  // and, if that fails on a unique constraint, runs the update for the same entity instead.
  public final EntityUpsertionAdapter<SyncProfileEntity> __upsertionAdapterOfSyncProfileEntity;

  public final EntityUpsertionAdapter<FaviconEntity> __upsertionAdapterOfFaviconEntity;

  // Builds every adapter and holder from the same database plus an integer. The integers follow a
  // strict pattern: the statement holders take 0 to 18 in field order, and the insert and update
  // adapters use values from their own separate sequences. Keep the pairing of each field with its
  // number unchanged when adding fields, because nothing else in this class ties a field to its
  // number.
  public SyncDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfSyncProfileEntity = new SyncEntityInsertAdapter(__db, 0);
    this.__insertAdapterOfSyncFlagEntity = new SyncEntityInsertAdapter(__db, 1);
    this.__insertAdapterOfSyncMarkerEntity = new SyncEntityInsertAdapter(__db, 4);
    this.__insertAdapterOfSyncEncryptedEntity = new SyncEntityInsertAdapter(__db, 5);
    this.__insertAdapterOfSyncNigoriEntity = new SyncEntityInsertAdapter(__db, 6);
    this.__insertAdapterOfBookmarkEntity = new SyncEntityInsertAdapter(__db, 7);
    this.__insertAdapterOfZoneHistoryEntity = new SyncEntityInsertAdapter(__db, 8);
    // The update adapters start a fresh sequence: 5 and 6 here, then 0 to 2, while 3 and 4 are
    // used in the upsertion pairs below. Across the constructor this update class gets each value
    // from 0 to 6 exactly once.
    this.__updateAdapterOfSyncProfileEntity = new EntityUpdateAdapter(__db, 5);
    this.__updateAdapterOfSyncFlagEntity = new EntityUpdateAdapter(__db, 6);
    this.__updateAdapterOfSyncMarkerEntity = new EntityUpdateAdapter(__db, 0);
    this.__updateAdapterOfSyncEncryptedEntity = new EntityUpdateAdapter(__db, 1);
    this.__updateAdapterOfSyncNigoriEntity = new EntityUpdateAdapter(__db, 2);
    this.__preparedStmtOfTruncateProfile = new StatementHolder(__db, 0);
    this.__preparedStmtOfResetBookmarkId = new StatementHolder(__db, 1);
    this.__preparedStmtOfDetachBookmarkId = new StatementHolder(__db, 2);
    this.__preparedStmtOfResetRootSynced = new StatementHolder(__db, 3);
    this.__preparedStmtOfAddProfile = new StatementHolder(__db, 4);
    this.__preparedStmtOfEnableSync = new StatementHolder(__db, 5);
    this.__preparedStmtOfUpdateBookmark = new StatementHolder(__db, 6);
    this.__preparedStmtOfDeleteBookmark = new StatementHolder(__db, 7);
    this.__preparedStmtOfDeleteBookmark_1 = new StatementHolder(__db, 8);
    this.__preparedStmtOfDeleteEncrypted = new StatementHolder(__db, 9);
    this.__preparedStmtOfSetBookmarksSynced = new StatementHolder(__db, 10);
    this.__preparedStmtOfSetBookmarkSynced = new StatementHolder(__db, 11);
    this.__preparedStmtOfUpdateBookmarkHierarchy = new StatementHolder(__db, 12);
    this.__preparedStmtOfUpdateBookmarkFavicon = new StatementHolder(__db, 13);
    this.__preparedStmtOfUpdateHistoryItemInternal = new StatementHolder(__db, 14);
    this.__preparedStmtOfSetHistoryItemsSynced = new StatementHolder(__db, 15);
    this.__preparedStmtOfDeleteSyncedZoneHistory = new StatementHolder(__db, 16);
    this.__preparedStmtOfDeleteSyncedBookmarks = new StatementHolder(__db, 17);
    this.__preparedStmtOfRemoveHeadlessBookmarks = new StatementHolder(__db, 18);
    // These pairs take insert values 2 and 3 and update values 3 and 4, the ones not given to a
    // field above. The insert adapter class therefore gets each value from 0 to 8 exactly once.
    // The inner adapters are reachable only through these upsertion adapters.
    this.__upsertionAdapterOfSyncProfileEntity = new EntityUpsertionAdapter<>(new SyncEntityInsertAdapter(__db, 2), new EntityUpdateAdapter(__db, 3));
    this.__upsertionAdapterOfFaviconEntity = new EntityUpsertionAdapter<>(new SyncEntityInsertAdapter(__db, 3), new EntityUpdateAdapter(__db, 4));
  }

  // Returns an empty list, so Room needs no type converter registered for this DAO. Every date
  // column here is converted by calling DateConverter.INSTANCE directly while a cursor is read.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // assertNotSuspendingTransaction makes Room fail fast when the call comes from inside a
  // suspending withTransaction block, where blocking transaction calls are not allowed.
  // setTransactionSuccessful comes only after the insert returns. If the insert throws,
  // endTransaction in the finally block rolls back and the exception reaches the caller. Otherwise
  // the caller gets the new row id.
  @Override
  public long insertSyncProfile(final SyncProfileEntity profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfSyncProfileEntity.insertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts every flag in one transaction, so if any element throws, none of the list is written.
  // The result holds one row id per input flag, in the same order. An empty input commits an empty
  // transaction and returns an empty list.
  @Override
  public final List insertSyncFlags(final List flags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertAdapterOfSyncFlagEntity.insertAndReturnIdsList(flags);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Same all-or-nothing batch as insertSyncFlags, for progress markers. The ids come back in input
  // order, so result index i belongs to markers element i.
  @Override
  public final List insertProgressMarkers(final List markers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertAdapterOfSyncMarkerEntity.insertAndReturnIdsList(markers);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Batch insert of sync entity rows under one transaction. It shares its adapter with
  // insertEncryptedEntity, so single and batch inserts map columns the same way.
  @Override
  public final List insertEncryptedEntities(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertAdapterOfSyncEncryptedEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Single-row counterpart of insertNigoris. It discards the row id, so a caller that needs the id
  // must use the list form with a one-element list.
  @Override
  public final void insertNigori(final SyncNigoriEntity nigori) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfSyncNigoriEntity.insert(nigori);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the new bookmark's row id, which other methods here (deleteBookmark(long),
  // updateBookmarkFavicon, updateBookmarkHierarchy) take as their id argument.
  @Override
  public final long insertBookmark(final BookmarkEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfBookmarkEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row id of the new sync entity. This is the _id value that getEncryptedEntityId
  // returns later when looked up by either id string.
  @Override
  public final long insertEncryptedEntity(final SyncEncryptedEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertAdapterOfSyncEncryptedEntity.insertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts history rows in one transaction and returns their ids in input order. A failure on any
  // element leaves the table unchanged.
  @Override
  public final List insertHistoryItems(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertAdapterOfZoneHistoryEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // List form of insertNigori. Unlike it, this returns the new row ids.
  @Override
  public final List insertNigoris(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List _result = __insertAdapterOfSyncNigoriEntity.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Each flag updates the row that matches its primary key. A flag with no matching row changes
  // nothing and raises no error, and the total count from handleMultiple is not kept. Because the
  // whole list shares one transaction, an exception on a later element also undoes the earlier
  // ones.
  @Override
  public final void updateSyncFlags(final List flags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncFlagEntity.handleMultiple(flags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same update pattern as updateSyncFlags, applied to progress markers; rows missing from the
  // table are skipped silently.
  @Override
  public final void updateProgressMarkers(final List markers) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncMarkerEntity.handleMultiple(markers);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites existing sync entity rows matched by primary key, all within one transaction.
  @Override
  public final void updateEncryptedEntities(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncEncryptedEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Batch update of nigori rows; the single-row form updateNigori also reports how many rows
  // changed.
  @Override
  public final void updateNigoris(final List items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSyncNigoriEntity.handleMultiple(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the count from handle. Because the row is matched on its primary key, the value is 1
  // when the profile row existed and was rewritten, and 0 when no row had that key.
  @Override
  public final int updateSyncProfile(final SyncProfileEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfSyncProfileEntity.handle(entity);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // As with updateSyncProfile, 0 means no nigori row matched the entity's key, so a caller can
  // check the result to tell whether it should insert instead.
  @Override
  public final int updateNigori(final SyncNigoriEntity nigori) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfSyncNigoriEntity.handle(nigori);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // The zone id is the only bound value. The statement is acquired before the transaction begins
  // and released after it ends. The inner finally ends the transaction and the outer one releases
  // the statement, so both happen even when executeUpdateDelete throws. The affected-row count is
  // discarded.
  @Override
  public void truncateSyncProfile(final long targetZoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTruncateProfile.acquire();
    _stmt.bindLong(1, targetZoneId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfTruncateProfile.release(_stmt);
    }
  }

  // Takes no arguments; the fixed statement runs once as-is under its own transaction, and nothing
  // about how many rows it touched reaches the caller.
  @Override
  public void resetBookmarkIdStrings() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetBookmarkId.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetBookmarkId.release(_stmt);
    }
  }

  // A null spId is bound as SQL NULL through bindNull instead of being unboxed. Unboxing a null
  // Long would throw a NullPointerException before the statement ran.
  @Override
  public void detachBookmarkIdStrings(final Long spId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDetachBookmarkId.acquire();
    if (spId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, spId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDetachBookmarkId.release(_stmt);
    }
  }

  // Same null-binding pattern as detachBookmarkIdStrings: a present spId is bound as a long, and
  // an absent one as SQL NULL.
  @Override
  public void resetBookmarkRootSynced(final Long spId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetRootSynced.acquire();
    if (spId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, spId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetRootSynced.release(_stmt);
    }
  }

  // The six parameters fill placeholders 1 to 6 in parameter order. The three nullable values
  // (email, birthday, chips) become SQL NULL when absent, and the two times are always bound as
  // numbers. executeInsert returns a row id, but it is dropped here, unlike insertSyncProfile,
  // which returns the id.
  @Override
  public final void addSyncProfile(final long targetZoneId, final String emailAddress, final String birthday,
      final byte[] chips, final long lastUpdateTime, final long lastCommitTime) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfAddProfile.acquire();
    _stmt.bindLong(1, targetZoneId);
    if (emailAddress == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, emailAddress);
    }
    if (birthday == null) {
      _stmt.bindNull(3);
    } else {
      _stmt.bindString(3, birthday);
    }
    if (chips == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindBlob(4, chips);
    }
    _stmt.bindLong(5, lastUpdateTime);
    _stmt.bindLong(6, lastCommitTime);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfAddProfile.release(_stmt);
    }
  }

  // SQLite has no boolean type, so enabled is stored as 1 or 0. For example, enableSyncFor(7, 3,
  // true) binds 7, 3 and 1. The statement runs through executeInsert, and the id it yields is
  // dropped.
  @Override
  public void enableSyncFor(final long spId, final int datatypeId, final boolean enabled) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfEnableSync.acquire();
    _stmt.bindLong(1, spId);
    _stmt.bindLong(2, datatypeId);
    _stmt.bindLong(3, enabled ? 1 : 0);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfEnableSync.release(_stmt);
    }
  }

  // The bind order differs from the parameter order: title 1, url 2, faviconId 3, parentIdString
  // 4, faviconUrl 5, folder 6, idString 7, and url again at 8. The result is the count from
  // executeUpdateDelete, so 0 tells the caller that no row was changed.
  @Override
  public final int updateBookmark(final String idString, final String title, final String url,
      final long faviconId, final String parentIdString, final String faviconUrl,
      final boolean folder) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmark.acquire();
    if (title == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, title);
    }
    if (url == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, url);
    }
    _stmt.bindLong(3, faviconId);
    if (parentIdString == null) {
      _stmt.bindNull(4);
    } else {
      _stmt.bindString(4, parentIdString);
    }
    if (faviconUrl == null) {
      _stmt.bindNull(5);
    } else {
      _stmt.bindString(5, faviconUrl);
    }
    // The folder flag becomes 1 or 0, the same encoding is_folder carries when read back as
    // getInt(...) != 0.
    _stmt.bindLong(6, folder ? 1 : 0);
    if (idString == null) {
      _stmt.bindNull(7);
    } else {
      _stmt.bindString(7, idString);
    }
    // url is bound a second time at placeholder 8 with the same null handling as at placeholder 2,
    // so both placeholders always hold the same value.
    if (url == null) {
      _stmt.bindNull(8);
    } else {
      _stmt.bindString(8, url);
    }
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBookmark.release(_stmt);
    }
  }

  // Deletes by bookmark row id, the value insertBookmark returned.
  @Override
  public final void deleteBookmark(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
    _stmt.bindLong(1, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBookmark.release(_stmt);
    }
  }

  // Both ids are bound with bindString and have no null branch. The Android statement binding
  // rejects null strings with IllegalArgumentException, so callers must pass non-null values for
  // both.
  @Override
  public final void deleteBookmark(final String uuidString, final String internalUuid) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark_1.acquire();
    _stmt.bindString(1, uuidString);
    _stmt.bindString(2, internalUuid);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBookmark_1.release(_stmt);
    }
  }

  // idString is bound without a null check, so a null argument fails on binding instead of being
  // treated as SQL NULL.
  @Override
  public final void deleteEncrypted(final String idString) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEncrypted.acquire();
    _stmt.bindString(1, idString);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEncrypted.release(_stmt);
    }
  }

  // Parameterless form of setBookmarkSynced: it runs the fixed statement with nothing bound.
  @Override
  public final void setBookmarksSynced() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetBookmarksSynced.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetBookmarksSynced.release(_stmt);
    }
  }

  // Single-row form. A null id is bound as SQL NULL rather than failing while it is unboxed.
  @Override
  public void setBookmarkSynced(final Long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetBookmarkSynced.acquire();
    if (id == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetBookmarkSynced.release(_stmt);
    }
  }

  // The placeholders run opposite to the parameters: parentId fills placeholder 1 and id fills 2.
  // A caller's (id, parentId) = (42, 7) therefore binds 7 then 42. Either value may be null and is
  // then bound as SQL NULL.
  @Override
  public final void updateBookmarkHierarchy(final Long id, final Long parentId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkHierarchy.acquire();
    if (parentId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, parentId);
    }
    if (id == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, id);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBookmarkHierarchy.release(_stmt);
    }
  }

  // As in updateBookmarkHierarchy, the new value comes first: faviconId is bound at 1 and the
  // bookmark id at 2.
  @Override
  public final void updateBookmarkFavicon(final long id, final long faviconId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBookmarkFavicon.acquire();
    _stmt.bindLong(1, faviconId);
    _stmt.bindLong(2, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateBookmarkFavicon.release(_stmt);
    }
  }

  // The bind order is title, idString, the synced flag, zoneId and url, so zoneId and url come
  // last. title and url use bindString with no null branch, while idString may be null. synced is
  // stored as 1 or 0.
  @Override
  public final void updateHistoryItemInternal(final long zoneId, final String url, final String title,
      final String idString, final boolean synced) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateHistoryItemInternal.acquire();
    _stmt.bindString(1, title);
    if (idString == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, idString);
    }
    _stmt.bindLong(3, synced ? 1 : 0);
    _stmt.bindLong(4, zoneId);
    _stmt.bindString(5, url);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateHistoryItemInternal.release(_stmt);
    }
  }

  // Marks history for one zone through the fixed statement, with zoneId as its only parameter.
  @Override
  public void setHistoryItemsSynced(final long zoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetHistoryItemsSynced.acquire();
    _stmt.bindLong(1, zoneId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetHistoryItemsSynced.release(_stmt);
    }
  }

  // zoneId is the only parameter, and the number of deleted rows is not reported back.
  @Override
  public final void deleteSyncedZoneHistory(final long zoneId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedZoneHistory.acquire();
    _stmt.bindLong(1, zoneId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSyncedZoneHistory.release(_stmt);
    }
  }

  // The same spId fills placeholders 1 and 2. Each copy is null-checked separately, so a null spId
  // becomes SQL NULL in both places.
  @Override
  public final void deleteSyncedBookmarks(final Long spId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSyncedBookmarks.acquire();
    if (spId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindLong(1, spId);
    }
    if (spId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindLong(2, spId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSyncedBookmarks.release(_stmt);
    }
  }

  // Returns how many rows the fixed statement removed, so 0 means nothing qualified.
  @Override
  public final int removeHeadlessBookmarks() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveHeadlessBookmarks.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveHeadlessBookmarks.release(_stmt);
    }
  }

  // Runs the SyncDao logic inside one transaction opened here. Any SQL it issues on this database
  // from this thread nests into that transaction, so it all commits or rolls back together. Unlike
  // the single-statement methods, these wrappers skip assertNotSuspendingTransaction.
  @Override
  public final void upsertProgressMarkers(final List items) {
    __db.beginTransaction();
    try {
      super.upsertProgressMarkers(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Transaction wrapper around the SyncDao logic for flags. If the base method throws,
  // setTransactionSuccessful is never reached and everything it wrote rolls back.
  @Override
  public final void upsertSyncFlags(final List items) {
    __db.beginTransaction();
    try {
      super.upsertSyncFlags(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Takes the profile and a raw change map and hands both unchanged to SyncDao's logic inside one
  // transaction.
  @Override
  public final void upsertBookmarks(final SyncProfile profile, final Map changeMap) {
    __db.beginTransaction();
    try {
      super.upsertBookmarks(profile, changeMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // History counterpart of upsertBookmarks, with the same single-transaction wrapping around the
  // base method.
  @Override
  public final void upsertHistoryItems(final SyncProfile profile, final Map changeMap) {
    __db.beginTransaction();
    try {
      super.upsertHistoryItems(profile, changeMap);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the SyncDao logic for nigori lists in a transaction; the list goes to the base method
  // unchanged.
  @Override
  public final void upsertNigoris(final List items) {
    __db.beginTransaction();
    try {
      super.upsertNigoris(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns whatever SyncProfile the base method yields, but only once it has finished. An
  // exception from it rolls back its work before reaching the caller.
  @Override
  public SyncProfile addNigoriWithCustomPassphrase(final SyncProfile profile) {
    __db.beginTransaction();
    try {
      final SyncProfile _result = super.addNigoriWithCustomPassphrase(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The only suspending method here. RoomDatabaseKt.withTransaction runs the base method as a
  // suspending block inside a transaction and passes the block's own continuation through. From
  // Java the call returns Object, which is either the result or the coroutine-suspended marker. A
  // blocking method here that is called inside this block trips its assertNotSuspendingTransaction
  // check.
  @Override
  public Object clearSyncedBrowsingData(final SyncProfile profile,
      final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> SyncDao_Impl.super.clearSyncedBrowsingData(profile, __cont), $completion);
  }

  // The change set and masterKeyName pass unchanged to SyncDao's logic. The returned profile comes
  // from that logic and is handed back only after the transaction is marked successful.
  @Override
  public SyncProfile persistChanges(final SyncProfile profile, final SyncUpdateChangeSet changeSet,
      final String masterKeyName) {
    __db.beginTransaction();
    try {
      final SyncProfile _result = super.persistChanges(profile, changeSet, masterKeyName);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // The varargs datatype ids arrive as an int array and pass on as that array. Calling with no ids
  // passes an empty array, not null.
  @Override
  public void turnSyncOn(final SyncProfile profile, final int... datatypeId) {
    __db.beginTransaction();
    try {
      super.turnSyncOn(profile,datatypeId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Single-transaction wrapper; the base method's database work for turning sync off commits as
  // one unit.
  @Override
  public void turnSyncOff(final SyncProfile profile) {
    __db.beginTransaction();
    try {
      super.turnSyncOff(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the favicon or, when that fails on a unique constraint, updates the existing row
  // through the paired update adapter. Both steps run in the same transaction.
  @Override
  public final long upsertFavicon(final FaviconEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __upsertionAdapterOfFaviconEntity.upsertAndReturnId(entity);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the upsertion adapter rather than __insertAdapterOfSyncProfileEntity, so a conflicting
  // profile is updated in place instead of failing the insert.
  @Override
  public long insertOrReplaceSyncProfile(final SyncProfileEntity profile) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __upsertionAdapterOfSyncProfileEntity.upsertAndReturnId(profile);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Reads a nigori row by entity id and key name. A null keyName is bound as SQL NULL. Only the
  // first matching row is mapped; with no match the method returns null. As a single query it
  // needs no transaction, and the statement is released in finally after the cursor closes.
  @Override
  public final SyncNigoriEntity getNigori(final long spId, final String keyName) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_nigori WHERE entity_id = ? AND key_name = ?", 2);
    _statement.bindLong(1, spId);
    if (keyName == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, keyName);
    }
    __db.assertNotSuspendingTransaction();
    SyncNigoriEntity _result = null;
    // The false argument tells DBUtil.query not to copy the cursor, since it is walked only once
    // and then closed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "entity_id");
      final int _columnIndexOfKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "key_name");
      final int _columnIndexOfPassphraseType = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase_type");
      final int _columnIndexOfPassphrase = CursorUtil.getColumnIndexOrThrow(_cursor, "passphrase");
      final int _columnIndexOfSalt = CursorUtil.getColumnIndexOrThrow(_cursor, "salt");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfMigrationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "migration_time");
      if (_cursor.moveToFirst()) {
        final long _tmpEntityId = _cursor.getLong(_columnIndexOfEntityId);
        final String _tmpKeyName = _cursor.getString(_columnIndexOfKeyName);
        final int _tmpPassphraseType = _cursor.getInt(_columnIndexOfPassphraseType);
        final byte[] _tmpPassphrase = _cursor.isNull(_columnIndexOfPassphrase) ? null : _cursor.getBlob(_columnIndexOfPassphrase);
        final byte[] _tmpSalt = _cursor.isNull(_columnIndexOfSalt) ? null : _cursor.getBlob(_columnIndexOfSalt);
        final String _tmpIdString = _cursor.isNull(_columnIndexOfIdString) ? null : _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        // getLong yields 0 for a NULL column on an Android cursor, so the converter always
        // receives a number here, never null.
        final Long _tmpMigrationMillis = _cursor.getLong(_columnIndexOfMigrationTime);
        final Date _tmpMigrationTime = DateConverter.INSTANCE.toDate(_tmpMigrationMillis);
        _result = new SyncNigoriEntity(_tmpEntityId,_tmpKeyName,_tmpPassphraseType,_tmpPassphrase,_tmpSalt,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpMigrationTime);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  // The same idString fills both placeholders, so a row matches if either its id_string or its
  // client_id_string equals it. The query has no ORDER BY, so if one row's id_string equals
  // another row's client_id_string, the row mapped is whichever SQLite returns first.
  @Override
  public final SyncEncryptedEntity getEncryptedEntity(final String idString) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_entities WHERE id_string = ? OR client_id_string = ?", 2);
    if (idString == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, idString);
    }
    if (idString == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, idString);
    }
    __db.assertNotSuspendingTransaction();
    SyncEncryptedEntity _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfSpId = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_id");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfDatatypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "datatype_id");
      final int _columnIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final int _columnIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "deleted");
      final int _columnIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _columnIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      if (_cursor.moveToFirst()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final long _tmpSpId = _cursor.getLong(_columnIndexOfSpId);
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.getString(_columnIndexOfClientIdString);
        final int _tmpDatatypeId = _cursor.getInt(_columnIndexOfDatatypeId);
        final byte[] _tmpData = _cursor.isNull(_columnIndexOfData) ? null : _cursor.getBlob(_columnIndexOfData);
        final boolean _tmpDeleted = _cursor.getInt(_columnIndexOfDeleted) != 0;
        final long _tmpVersion = _cursor.getLong(_columnIndexOfVersion);
        final Long _tmpUpdateMillis = _cursor.getLong(_columnIndexOfUpdateTime);
        final Date _tmpUpdateTime = DateConverter.INSTANCE.toDate(_tmpUpdateMillis);
        _result = new SyncEncryptedEntity(_tmp_id,_tmpSpId,_tmpIdString,_tmpClientIdString,_tmpDatatypeId,_tmpData,_tmpDeleted,_tmpVersion,_tmpUpdateTime);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  // Returns the favicon row id, or null when no row has this icon URL or the value is NULL.
  // iconUrl is bound without a null check.
  @Override
  public final Long getFaviconIdForUrl(final String iconUrl) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM favicons WHERE icon_url = ?", 1);
    _statement.bindString(1, iconUrl);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // client_id_string is compared only when it is not NULL. If the caller passes a null
  // clientIdString, the second condition compares against NULL, which is never true, so only
  // id_string can match. For example, ("a", null) finds only the row whose id_string is "a".
  @Override
  public final Long getBookmarkIdForIdString(final String idString, final String clientIdString) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM bookmarks WHERE id_string = ? OR (client_id_string IS NOT NULL AND client_id_string = ?)", 2);
    _statement.bindString(1, idString);
    if (clientIdString == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, clientIdString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Single-key form: it matches id_string alone and binds a null idString as SQL NULL, which
  // matches no row.
  @Override
  public final Long getBookmarkIdForIdString(final String idString) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM bookmarks WHERE id_string = ?", 1);
    if (idString == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, idString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads one row of sync_bookmarks_view by id_string. It differs from
  // getBookmarkForIdString(String) only in binding a null idString as SQL NULL rather than passing
  // it to bindString.
  @Override
  public final SyncingBookmark getSyncBookmarkEntity(final String idString) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmarks_view WHERE id_string = ?", 1);
    if (idString == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, idString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _columnIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_string");
      final int _columnIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _columnIndexOfFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_filename");
      final SyncingBookmark _result;
      if (_cursor.moveToFirst()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        // active is read as a short and narrowed to byte. Values outside -128 to 127 wrap, so a
        // stored 300 becomes 44.
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final long _tmpParentId = _cursor.getLong(_columnIndexOfParentId);
        final boolean _tmpIsFolder = _cursor.getInt(_columnIndexOfIsFolder) != 0;
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final String _tmpParentIdString = _cursor.isNull(_columnIndexOfParentIdString) ? null : _cursor.getString(_columnIndexOfParentIdString);
        final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfFaviconUrl) ? null : _cursor.getString(_columnIndexOfFaviconUrl);
        final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfFaviconFileName) ? null : _cursor.getString(_columnIndexOfFaviconFileName);
        _result = new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same query and mapping as getSyncBookmarkEntity, but idString goes straight to bindString, so
  // callers must not pass null.
  @Override
  public final SyncingBookmark getBookmarkForIdString(final String idString) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmarks_view WHERE id_string = ?", 1);
    _statement.bindString(1, idString);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _columnIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_string");
      final int _columnIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _columnIndexOfFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_filename");
      final SyncingBookmark _result;
      if (_cursor.moveToFirst()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final long _tmpParentId = _cursor.getLong(_columnIndexOfParentId);
        final boolean _tmpIsFolder = _cursor.getInt(_columnIndexOfIsFolder) != 0;
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final String _tmpParentIdString = _cursor.isNull(_columnIndexOfParentIdString) ? null : _cursor.getString(_columnIndexOfParentIdString);
        final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfFaviconUrl) ? null : _cursor.getString(_columnIndexOfFaviconUrl);
        final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfFaviconFileName) ? null : _cursor.getString(_columnIndexOfFaviconFileName);
        _result = new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Two-key view lookup. A row matches on id_string, or on client_id_string when that column is
  // set and equals the second argument. A null clientIdString therefore limits the match to
  // id_string.
  @Override
  public final SyncingBookmark getBookmarkForIdString(final String idString,
      final String clientIdString) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmarks_view WHERE id_string = ? OR (client_id_string IS NOT NULL AND client_id_string = ?)", 2);
    _statement.bindString(1, idString);
    if (clientIdString == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, clientIdString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _columnIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_string");
      final int _columnIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _columnIndexOfFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_filename");
      final SyncingBookmark _result;
      if (_cursor.moveToFirst()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final long _tmpParentId = _cursor.getLong(_columnIndexOfParentId);
        final boolean _tmpIsFolder = _cursor.getInt(_columnIndexOfIsFolder) != 0;
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final String _tmpParentIdString = _cursor.isNull(_columnIndexOfParentIdString) ? null : _cursor.getString(_columnIndexOfParentIdString);
        final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfFaviconUrl) ? null : _cursor.getString(_columnIndexOfFaviconUrl);
        final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfFaviconFileName) ? null : _cursor.getString(_columnIndexOfFaviconFileName);
        _result = new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Each filter step does a job. se_sp_id may be NULL, so rows with no sync entity still qualify.
  // Since b_id_string must equal the bound id, the NULL branch of the root test cannot hold, so
  // the row's b_parent_id_string must be set and differ from 'BOOKMARKS_ROOT'. parent_synced must
  // be NULL or 1. The row must also carry a nonzero state, an unsynced bookmark or a deleted
  // entity.
  @Override
  public final SyncingBookmarkChange getChangedBookmark(final long spId, final String bookmarkUuid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmark_changemap WHERE (se_sp_id IS NULL OR se_sp_id = ?) AND b_id_string = ? AND ((b_parent_id_string IS NULL AND b_id_string IS NULL) OR b_parent_id_string <> 'BOOKMARKS_ROOT') AND (parent_synced IS NULL OR parent_synced = 1) AND (state <> 0 OR b_synced = 0 OR se_deleted)", 2);
    _statement.bindLong(1, spId);
    if (bookmarkUuid == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, bookmarkUuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _columnIndexOfParentSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_synced");
      final int _columnIndexOfBId = CursorUtil.getColumnIndexOrThrow(_cursor, "b__id");
      final int _columnIndexOfBActive = CursorUtil.getColumnIndexOrThrow(_cursor, "b_active");
      final int _columnIndexOfBCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "b_cr_time");
      final int _columnIndexOfBIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "b_is_folder");
      final int _columnIndexOfBUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_url");
      final int _columnIndexOfBTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "b_title");
      final int _columnIndexOfBFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_id");
      final int _columnIndexOfBIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "b_id_string");
      final int _columnIndexOfBFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_url");
      final int _columnIndexOfBFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_filename");
      final int _columnIndexOfBParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "b_parent_id_string");
      final int _columnIndexOfBParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_parent_id");
      final int _columnIndexOfBClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "b_client_id_string");
      final int _columnIndexOfBSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "b_synced");
      final int _columnIndexOfSe_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "se__id");
      final int _columnIndexOfSeSpId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_sp_id");
      final int _columnIndexOfSeIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id_string");
      final int _columnIndexOfSeClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "se_client_id_string");
      final int _columnIndexOfSeDatatypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_datatype_id");
      final int _columnIndexOfSeData = CursorUtil.getColumnIndexOrThrow(_cursor, "se_data");
      final int _columnIndexOfSeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "se_deleted");
      final int _columnIndexOfSeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "se_version");
      final int _columnIndexOfSeUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "se_update_time");
      final SyncingBookmarkChange _result;
      if (_cursor.moveToFirst()) {
        final byte _tmpState = (byte) _cursor.getShort(_columnIndexOfState);
        // getInt returns 0 for NULL, so a row that the filter let through with a NULL
        // parent_synced still maps to false here.
        final boolean _tmpParentSynced = _cursor.getInt(_columnIndexOfParentSynced) != 0;
        final SyncingBookmark _tmpBookmark;
        // The bookmark side becomes null only when all fourteen of its columns are NULL. If only
        // some are NULL, a SyncingBookmark is still built, with 0 or null in those fields.
        if (_cursor.isNull(_columnIndexOfBId) && _cursor.isNull(_columnIndexOfBActive) && _cursor.isNull(_columnIndexOfBCrTime) && _cursor.isNull(_columnIndexOfBIsFolder) && _cursor.isNull(_columnIndexOfBUrl) && _cursor.isNull(_columnIndexOfBTitle) && _cursor.isNull(_columnIndexOfBFaviconId) && _cursor.isNull(_columnIndexOfBIdString) && _cursor.isNull(_columnIndexOfBFaviconUrl) && _cursor.isNull(_columnIndexOfBFaviconFileName) && _cursor.isNull(_columnIndexOfBParentIdString) && _cursor.isNull(_columnIndexOfBParentId) && _cursor.isNull(_columnIndexOfBClientIdString) && _cursor.isNull(_columnIndexOfBSynced)) {
          _tmpBookmark = null;
        } else {
          final long _tmpId = _cursor.getLong(_columnIndexOfBId);
          final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfBActive);
          final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfBCrTime);
          final Date _tmpCreationTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
          final boolean _tmpFolder = _cursor.getInt(_columnIndexOfBIsFolder) != 0;
          final String _tmpUrl = _cursor.getString(_columnIndexOfBUrl);
          final String _tmpTitle = _cursor.getString(_columnIndexOfBTitle);
          final long _tmpFaviconId = _cursor.getLong(_columnIndexOfBFaviconId);
          final String _tmpUuidString = _cursor.getString(_columnIndexOfBIdString);
          final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfBFaviconUrl) ? null : _cursor.getString(_columnIndexOfBFaviconUrl);
          final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfBFaviconFileName) ? null : _cursor.getString(_columnIndexOfBFaviconFileName);
          final String _tmpParentUuidString = _cursor.isNull(_columnIndexOfBParentIdString) ? null : _cursor.getString(_columnIndexOfBParentIdString);
          final long _tmpParentId = _cursor.getLong(_columnIndexOfBParentId);
          final String _tmpInternalUuid = _cursor.isNull(_columnIndexOfBClientIdString) ? null : _cursor.getString(_columnIndexOfBClientIdString);
          final boolean _tmpSynced = _cursor.getInt(_columnIndexOfBSynced) != 0;
          _tmpBookmark = new SyncingBookmark(_tmpId,_tmpActive,_tmpCreationTime,_tmpParentId,_tmpFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpUuidString,_tmpInternalUuid,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentUuidString);
        }
        final SyncEncryptedEntity _tmpEntity;
        // The encrypted-entity side is null only when all nine se_ columns are NULL, which lets a
        // change row carry just a bookmark, just an entity, or both.
        if (_cursor.isNull(_columnIndexOfSe_Id) && _cursor.isNull(_columnIndexOfSeSpId) && _cursor.isNull(_columnIndexOfSeIdString) && _cursor.isNull(_columnIndexOfSeClientIdString) && _cursor.isNull(_columnIndexOfSeDatatypeId) && _cursor.isNull(_columnIndexOfSeData) && _cursor.isNull(_columnIndexOfSeDeleted) && _cursor.isNull(_columnIndexOfSeVersion) && _cursor.isNull(_columnIndexOfSeUpdateTime)) {
          _tmpEntity = null;
        } else {
          final long _tmp_id = _cursor.getLong(_columnIndexOfSe_Id);
          final long _tmpSpId = _cursor.getLong(_columnIndexOfSeSpId);
          final String _tmpIdString = _cursor.getString(_columnIndexOfSeIdString);
          final String _tmpClientIdString = _cursor.getString(_columnIndexOfSeClientIdString);
          final int _tmpDatatypeId = _cursor.getInt(_columnIndexOfSeDatatypeId);
          final byte[] _tmpData = _cursor.isNull(_columnIndexOfSeData) ? null : _cursor.getBlob(_columnIndexOfSeData);
          final boolean _tmpDeleted = _cursor.getInt(_columnIndexOfSeDeleted) != 0;
          final long _tmpVersion = _cursor.getLong(_columnIndexOfSeVersion);
          final Long _tmpUpdateMillis = _cursor.getLong(_columnIndexOfSeUpdateTime);
          final Date _tmpUpdateTime = DateConverter.INSTANCE.toDate(_tmpUpdateMillis);
          _tmpEntity = new SyncEncryptedEntity(_tmp_id,_tmpSpId,_tmpIdString,_tmpClientIdString,_tmpDatatypeId,_tmpData,_tmpDeleted,_tmpVersion,_tmpUpdateTime);
        }
        _result = new SyncingBookmarkChange(_tmpEntity,_tmpBookmark,_tmpParentSynced,_tmpState);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the base lookup in a transaction, so any reads it makes on this database see one
  // consistent state.
  @Override
  public SyncProfile getSyncProfile(final Long targetZoneId) {
    __db.beginTransaction();
    try {
      final SyncProfile _result = super.getSyncProfile(targetZoneId);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Email-qualified form of getSyncProfile, wrapped in its own transaction like the
  // single-argument form.
  @Override
  public SyncProfile getSyncProfile(final Long targetZoneId, final String email) {
    __db.beginTransaction();
    try {
      final SyncProfile _result = super.getSyncProfile(targetZoneId, email);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final SyncProfileEntity getSyncProfileEntity(final Long targetZoneId, final String emailAddress) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_profile WHERE target_zone_id = ? AND email_address LIKE ? LIMIT 1", 2);
    if (targetZoneId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, targetZoneId);
    }
    _statement.bindString(2, emailAddress);
    __db.assertNotSuspendingTransaction();
    SyncProfileEntity _result = null;
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfTargetZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_zone_id");
      final int _columnIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
      final int _columnIndexOfStoreBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "store_birthday");
      final int _columnIndexOfServerChips = CursorUtil.getColumnIndexOrThrow(_cursor, "server_chips");
      final int _columnIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
      final int _columnIndexOfLastCommitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_commit_time");
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      if (_cursor.moveToFirst()) {
        final long _tmpTargetZoneId = _cursor.getLong(_columnIndexOfTargetZoneId);
        final String _tmpEmailAddress = _cursor.isNull(_columnIndexOfEmailAddress) ? null : _cursor.getString(_columnIndexOfEmailAddress);
        final String _tmpStoreBirthday = _cursor.isNull(_columnIndexOfStoreBirthday) ? null : _cursor.getString(_columnIndexOfStoreBirthday);
        final byte[] _tmpChips = _cursor.isNull(_columnIndexOfServerChips) ? null : _cursor.getBlob(_columnIndexOfServerChips);
        final long _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime);
        final long _tmpLastCommitTime = _cursor.getLong(_columnIndexOfLastCommitTime);
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        _result = new SyncProfileEntity(_tmp_id,_tmpActive,_tmpCrTime,_tmpTargetZoneId,_tmpEmailAddress,_tmpStoreBirthday,_tmpChips,_tmpLastUpdateTime,_tmpLastCommitTime);
      }
    } finally {
      _cursor.close();
      _statement.release();
    }
    return _result;
  }

  // Matches email exactly with =, unlike the LIKE in getSyncProfileEntity. The profile row and its
  // six relation queries run in one transaction, so they all read one state of the database. With
  // no match, the key pass adds nothing, every loader returns at once, and the result is null.
  @Override
  public SyncProfile getSyncProfileInternal(final Long targetZoneId, final String emailAddress) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_profile WHERE target_zone_id = ? AND email_address = ? LIMIT 1", 2);
    if (targetZoneId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, targetZoneId);
    }
    if (emailAddress == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, emailAddress);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Passing true lets Room copy the result into memory. The cursor is walked twice, once to
      // collect keys and once to map the profile, with the relation queries in between.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _columnIndexOfTargetZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_zone_id");
        final int _columnIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
        final int _columnIndexOfStoreBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "store_birthday");
        final int _columnIndexOfServerChips = CursorUtil.getColumnIndexOrThrow(_cursor, "server_chips");
        final int _columnIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
        final int _columnIndexOfLastCommitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_commit_time");
        final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
        // Each map goes from profile _id to the list to fill. Because every key is given an empty
        // list before loading, a profile with no children gets an empty list rather than null.
        final LongSparseArray<ArrayList<SyncFlagEntity>> _collectionFlags = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncMarkerEntity>> _collectionMarkers = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncEncryptedEntity>> _collectionEncrypted = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncNigoriEntity>> _collectionNigori = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncingBookmark>> _collectionBookmarks = new LongSparseArray<>();
        final LongSparseArray<ArrayList<ZoneHistoryEntity>> _collectionHistorys = new LongSparseArray<>();
        // Collect the profile ids first so that every relation can be loaded in one query each
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionFlags.containsKey(_tmpKey)) {
            _collectionFlags.put(_tmpKey, new ArrayList<>());
          }
          final long _tmpKey_1 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionMarkers.containsKey(_tmpKey_1)) {
            _collectionMarkers.put(_tmpKey_1, new ArrayList<>());
          }
          final long _tmpKey_2 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionEncrypted.containsKey(_tmpKey_2)) {
            _collectionEncrypted.put(_tmpKey_2, new ArrayList<>());
          }
          final long _tmpKey_3 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionNigori.containsKey(_tmpKey_3)) {
            _collectionNigori.put(_tmpKey_3, new ArrayList<>());
          }
          final long _tmpKey_4 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionBookmarks.containsKey(_tmpKey_4)) {
            _collectionBookmarks.put(_tmpKey_4, new ArrayList<>());
          }
          final long _tmpKey_5 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionHistorys.containsKey(_tmpKey_5)) {
            _collectionHistorys.put(_tmpKey_5, new ArrayList<>());
          }
        }
        // Rewinds the cursor to before the first row once the keys are collected; the loaders then
        // run on their own cursors.
        _cursor.moveToPosition(-1);
        // The loaders fill the lists in place. With LIMIT 1 there is at most one key, so each
        // loader runs one IN query with a single placeholder.
        loadSyncFlagsForProfiles(_collectionFlags);
        loadProgressMarkersForProfiles(_collectionMarkers);
        loadEncryptedEntitiesForProfiles(_collectionEncrypted);
        loadNigorisForProfiles(_collectionNigori);
        loadBookmarksForProfiles(_collectionBookmarks);
        loadHistoryItemsForProfiles(_collectionHistorys);
        final SyncProfile _result;
        if (_cursor.moveToFirst()) {
          final long _tmpTargetZoneId = _cursor.getLong(_columnIndexOfTargetZoneId);
          final String _tmpEmailAddress = _cursor.isNull(_columnIndexOfEmailAddress) ? null : _cursor.getString(_columnIndexOfEmailAddress);
          final String _tmpStoreBirthday = _cursor.isNull(_columnIndexOfStoreBirthday) ? null : _cursor.getString(_columnIndexOfStoreBirthday);
          final byte[] _tmpServerChips = _cursor.isNull(_columnIndexOfServerChips) ? null : _cursor.getBlob(_columnIndexOfServerChips);
          final long _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime);
          final long _tmpLastCommitTime = _cursor.getLong(_columnIndexOfLastCommitTime);
          final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
          final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
          final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
          final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
          final SyncProfileEntity _tmpProfile = new SyncProfileEntity(_tmp_id,_tmpActive,_tmpCrTime,_tmpTargetZoneId,_tmpEmailAddress,_tmpStoreBirthday,_tmpServerChips,_tmpLastUpdateTime,_tmpLastCommitTime);
          // Looks each collection up again by the row's _id. The lists were created in the key
          // pass and filled by the loaders, so these lookups never return null.
          final ArrayList<SyncFlagEntity> _tmpFlagsCollection = _collectionFlags.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncMarkerEntity> _tmpMarkersCollection = _collectionMarkers.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncEncryptedEntity> _tmpEncryptedCollection = _collectionEncrypted.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncNigoriEntity> _tmpNigoriCollection = _collectionNigori.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncingBookmark> _tmpBookmarksCollection = _collectionBookmarks.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<ZoneHistoryEntity> _tmpHistoryCollection = _collectionHistorys.get(_cursor.getLong(_columnIndexOf_Id));
          _result = new SyncProfile(_tmpProfile,_tmpFlagsCollection,_tmpMarkersCollection,_tmpEncryptedCollection,_tmpNigoriCollection,_tmpBookmarksCollection,_tmpHistoryCollection);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Zone-only form of getSyncProfileInternal. It runs the same key pass, the same six relation
  // loads and the same single transaction, without matching on email.
  @Override
  public final SyncProfile getSyncProfileInternal(final Long targetZoneId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_profile WHERE target_zone_id = ? LIMIT 1", 1);
    if (targetZoneId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, targetZoneId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _columnIndexOfTargetZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "target_zone_id");
        final int _columnIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "email_address");
        final int _columnIndexOfStoreBirthday = CursorUtil.getColumnIndexOrThrow(_cursor, "store_birthday");
        final int _columnIndexOfServerChips = CursorUtil.getColumnIndexOrThrow(_cursor, "server_chips");
        final int _columnIndexOfLastUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update_time");
        final int _columnIndexOfLastCommitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_commit_time");
        final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
        final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
        final LongSparseArray<ArrayList<SyncFlagEntity>> _collectionFlags = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncMarkerEntity>> _collectionMarkers = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncEncryptedEntity>> _collectionEncrypted = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncNigoriEntity>> _collectionNigori = new LongSparseArray<>();
        final LongSparseArray<ArrayList<SyncingBookmark>> _collectionBookmarks = new LongSparseArray<>();
        final LongSparseArray<ArrayList<ZoneHistoryEntity>> _collectionHistorys = new LongSparseArray<>();
        // Collect the profile ids first so that every relation can be loaded in one query each
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionFlags.containsKey(_tmpKey)) {
            _collectionFlags.put(_tmpKey, new ArrayList<>());
          }
          final long _tmpKey_1 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionMarkers.containsKey(_tmpKey_1)) {
            _collectionMarkers.put(_tmpKey_1, new ArrayList<>());
          }
          final long _tmpKey_2 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionEncrypted.containsKey(_tmpKey_2)) {
            _collectionEncrypted.put(_tmpKey_2, new ArrayList<>());
          }
          final long _tmpKey_3 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionNigori.containsKey(_tmpKey_3)) {
            _collectionNigori.put(_tmpKey_3, new ArrayList<>());
          }
          final long _tmpKey_4 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionBookmarks.containsKey(_tmpKey_4)) {
            _collectionBookmarks.put(_tmpKey_4, new ArrayList<>());
          }
          final long _tmpKey_5 = _cursor.getLong(_columnIndexOf_Id);
          if (!_collectionHistorys.containsKey(_tmpKey_5)) {
            _collectionHistorys.put(_tmpKey_5, new ArrayList<>());
          }
        }
        _cursor.moveToPosition(-1);
        loadSyncFlagsForProfiles(_collectionFlags);
        loadProgressMarkersForProfiles(_collectionMarkers);
        loadEncryptedEntitiesForProfiles(_collectionEncrypted);
        loadNigorisForProfiles(_collectionNigori);
        loadBookmarksForProfiles(_collectionBookmarks);
        loadHistoryItemsForProfiles(_collectionHistorys);
        final SyncProfile _result;
        if (_cursor.moveToFirst()) {
          final long _tmpTargetZoneId = _cursor.getLong(_columnIndexOfTargetZoneId);
          final String _tmpEmailAddress = _cursor.isNull(_columnIndexOfEmailAddress) ? null : _cursor.getString(_columnIndexOfEmailAddress);
          final String _tmpStoreBirthday = _cursor.isNull(_columnIndexOfStoreBirthday) ? null : _cursor.getString(_columnIndexOfStoreBirthday);
          final byte[] _tmpServerChips = _cursor.isNull(_columnIndexOfServerChips) ? null : _cursor.getBlob(_columnIndexOfServerChips);
          final long _tmpLastUpdateTime = _cursor.getLong(_columnIndexOfLastUpdateTime);
          final long _tmpLastCommitTime = _cursor.getLong(_columnIndexOfLastCommitTime);
          final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
          final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
          final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
          final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
          final SyncProfileEntity _tmpProfile = new SyncProfileEntity(_tmp_id,_tmpActive,_tmpCrTime,_tmpTargetZoneId,_tmpEmailAddress,_tmpStoreBirthday,_tmpServerChips,_tmpLastUpdateTime,_tmpLastCommitTime);
          final ArrayList<SyncFlagEntity> _tmpFlagsCollection = _collectionFlags.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncMarkerEntity> _tmpMarkersCollection = _collectionMarkers.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncEncryptedEntity> _tmpEncryptedCollection = _collectionEncrypted.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncNigoriEntity> _tmpNigoriCollection = _collectionNigori.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<SyncingBookmark> _tmpBookmarksCollection = _collectionBookmarks.get(_cursor.getLong(_columnIndexOf_Id));
          final ArrayList<ZoneHistoryEntity> _tmpHistoryCollection = _collectionHistorys.get(_cursor.getLong(_columnIndexOf_Id));
          _result = new SyncProfile(_tmpProfile,_tmpFlagsCollection,_tmpMarkersCollection,_tmpEncryptedCollection,_tmpNigoriCollection,_tmpBookmarksCollection,_tmpHistoryCollection);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // CoroutinesRoom.createFlow re-runs the query whenever any of the seven named tables or views is
  // invalidated, including the child tables, so a change to flags or bookmarks also re-emits the
  // profile. The true argument runs each query in a transaction, matching the multi-query relation
  // loading used for profiles.
  @Override
  public Flow<SyncProfile> loadSyncProfile(final Long targetZoneId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_profile WHERE target_zone_id = ? LIMIT 1", 1);
    if (targetZoneId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, targetZoneId);
    }
    final String[] _tableNames = new String[] {"sync_flags","sync_markers","sync_entities","sync_nigori","sync_bookmarks_view","zone_history","sync_profile"};
    return CoroutinesRoom.createFlow(__db, true, _tableNames, new RoomFlowQuery(this, _statement, 1));
  }

  // COUNT(*) always yields one row, so the fallback 0 only matters if the cursor is empty; an
  // empty table gives 0 either way.
  @Override
  public final int countSyncProfiles() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM sync_profile", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final int countSyncOn(final long spId) {
    // The argument is compared with target_zone_id. The WHERE test on a profile column drops flags
    // with no joined profile, so the LEFT OUTER JOIN acts as an inner join. COUNT(datatype_id)
    // skips NULL datatype ids.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(datatype_id) FROM sync_flags F LEFT OUTER JOIN sync_profile SP ON (SP._id = F.sp_id) WHERE target_zone_id = ?", 1);
    _statement.bindLong(1, spId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COALESCE shows the URL when a title is NULL. The query keeps rows that have an id_string and
  // no client_id_string, with the newest access first. The false argument runs each emission
  // without a transaction, and the Flow re-queries when zone_history or favicons changes.
  @Override
  public Flow<List<ZoneHistory>> loadSyncedHistory(final Long zoneId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT H._id, H.zone_id, H.url, COALESCE(H.title, H.url) AS title, H.last_access_time, F.file_name as favicon FROM zone_history H LEFT OUTER JOIN favicons F ON (H.favicon_id = F._id) WHERE zone_id = ? AND id_string IS NOT NULL AND client_id_string IS NULL ORDER BY H.last_access_time DESC", 1);
    if (zoneId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, zoneId);
    }
    final String[] _tableNames = new String[] {"zone_history","favicons"};
    return CoroutinesRoom.createFlow(__db, false, _tableNames, new RoomFlowQuery(this, _statement, 0));
  }

  // Reads the whole flags table with no filter; an empty table yields an empty list.
  @Override
  public List<SyncFlagEntity> getFlags() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_flags", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfSpId = CursorUtil.getColumnIndexOrThrow(_cursor, "sp_id");
      final int _columnIndexOfDatatypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "datatype_id");
      final int _columnIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final List<SyncFlagEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpSpId = _cursor.getLong(_columnIndexOfSpId);
        final int _tmpDatatypeId = _cursor.getInt(_columnIndexOfDatatypeId);
        final boolean _tmpEnabled = _cursor.getInt(_columnIndexOfEnabled) != 0;
        _result.add(new SyncFlagEntity(_tmpSpId,_tmpDatatypeId,_tmpEnabled));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Uses the same either-column match as getEncryptedEntity but returns only _id, or null when
  // nothing matches.
  @Override
  public final Long getEncryptedEntityId(final String idString) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM sync_entities WHERE id_string = ? OR client_id_string = ?", 2);
    if (idString == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, idString);
    }
    if (idString == null) {
      _statement.bindNull(2);
    } else {
      _statement.bindString(2, idString);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the profile row id for the zone, or null when no profile exists. The query runs inside
  // a transaction even though it is a single read.
  @Override
  public Long getSyncProfileId(final long targetZoneId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT _id FROM sync_profile WHERE target_zone_id = ? LIMIT 1", 1);
    _statement.bindLong(1, targetZoneId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    Long _result = null;
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
          _result = _cursor.getLong(0);
        }
        __db.setTransactionSuccessful();
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
    return _result;
  }

  @Override
  public SyncingBookmark getLocalRoot() {
    // Reads the view row whose _id is 1; the id is fixed in the SQL, so there is nothing to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmarks_view WHERE _id = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _columnIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_string");
      final int _columnIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _columnIndexOfFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_filename");
      final SyncingBookmark _result;
      if (_cursor.moveToFirst()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final long _tmpParentId = _cursor.getLong(_columnIndexOfParentId);
        final boolean _tmpIsFolder = _cursor.getInt(_columnIndexOfIsFolder) != 0;
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final String _tmpParentIdString = _cursor.isNull(_columnIndexOfParentIdString) ? null : _cursor.getString(_columnIndexOfParentIdString);
        final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfFaviconUrl) ? null : _cursor.getString(_columnIndexOfFaviconUrl);
        final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfFaviconFileName) ? null : _cursor.getString(_columnIndexOfFaviconFileName);
        _result = new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString);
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
  public Long getDefaultSyncTargetZoneId() {
    // COALESCE takes the first profile's target zone. When there is no profile, it falls back to
    // the oldest active zone with preset_id 1. If neither subquery finds a row, the value is NULL
    // and the method returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COALESCE((SELECT target_zone_id FROM sync_profile LIMIT 1), (SELECT _id FROM zones WHERE active = 1 AND preset_id = 1 ORDER BY preset_id, cr_time ASC LIMIT 1))", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return _cursor.moveToFirst() && !_cursor.isNull(0) ? Long.valueOf(_cursor.getLong(0)) : null;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SyncingBookmark> getBookmarks() {
    // is_folder DESC puts rows with 1 before rows with 0, and parent_id ASC orders within each
    // group. For example, a folder under parent 3 comes before a plain bookmark under parent 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmarks_view ORDER BY is_folder DESC, parent_id ASC", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _columnIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_string");
      final int _columnIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _columnIndexOfFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_filename");
      final List<SyncingBookmark> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final long _tmpParentId = _cursor.getLong(_columnIndexOfParentId);
        final boolean _tmpIsFolder = _cursor.getInt(_columnIndexOfIsFolder) != 0;
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final String _tmpParentIdString = _cursor.isNull(_columnIndexOfParentIdString) ? null : _cursor.getString(_columnIndexOfParentIdString);
        final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfFaviconUrl) ? null : _cursor.getString(_columnIndexOfFaviconUrl);
        final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfFaviconFileName) ? null : _cursor.getString(_columnIndexOfFaviconFileName);
        _result.add(new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SyncingBookmark> getBookmarksWithLocalChange() {
    // Selects only view rows with synced = 0, with no ordering, so the list follows whatever order
    // SQLite returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmarks_view WHERE synced = 0", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _columnIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_string");
      final int _columnIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _columnIndexOfFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_filename");
      final List<SyncingBookmark> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final long _tmpParentId = _cursor.getLong(_columnIndexOfParentId);
        final boolean _tmpIsFolder = _cursor.getInt(_columnIndexOfIsFolder) != 0;
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final String _tmpParentIdString = _cursor.isNull(_columnIndexOfParentIdString) ? null : _cursor.getString(_columnIndexOfParentIdString);
        final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfFaviconUrl) ? null : _cursor.getString(_columnIndexOfFaviconUrl);
        final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfFaviconFileName) ? null : _cursor.getString(_columnIndexOfFaviconFileName);
        _result.add(new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SyncingBookmark> getBookmarksWithRemoteChange() {
    // Complement of getBookmarksWithLocalChange: it selects only rows with synced = 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmarks_view WHERE synced = 1", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _columnIndexOfIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "is_folder");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id_string");
      final int _columnIndexOfFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_url");
      final int _columnIndexOfFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_filename");
      final List<SyncingBookmark> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfCrTime);
        final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
        final String _tmpTitle = _cursor.getString(_columnIndexOfTitle);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final long _tmpParentId = _cursor.getLong(_columnIndexOfParentId);
        final boolean _tmpIsFolder = _cursor.getInt(_columnIndexOfIsFolder) != 0;
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final String _tmpIdString = _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final String _tmpParentIdString = _cursor.isNull(_columnIndexOfParentIdString) ? null : _cursor.getString(_columnIndexOfParentIdString);
        final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfFaviconUrl) ? null : _cursor.getString(_columnIndexOfFaviconUrl);
        final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfFaviconFileName) ? null : _cursor.getString(_columnIndexOfFaviconFileName);
        _result.add(new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List getChangedBookmarks(final long spId) {
    // Same filter as getChangedBookmark without the id condition. Here the NULL branch of the root
    // test can hold, so rows where both b_parent_id_string and b_id_string are NULL pass it. One
    // SyncingBookmarkChange is built per qualifying row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM sync_bookmark_changemap WHERE (se_sp_id IS NULL OR se_sp_id = ?) AND ((b_parent_id_string IS NULL AND b_id_string IS NULL) OR b_parent_id_string <> 'BOOKMARKS_ROOT') AND (parent_synced IS NULL OR parent_synced = 1) AND (state <> 0 OR b_synced = 0 OR se_deleted)", 1);
    _statement.bindLong(1, spId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _columnIndexOfParentSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_synced");
      final int _columnIndexOfBId = CursorUtil.getColumnIndexOrThrow(_cursor, "b__id");
      final int _columnIndexOfBActive = CursorUtil.getColumnIndexOrThrow(_cursor, "b_active");
      final int _columnIndexOfBCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "b_cr_time");
      final int _columnIndexOfBIsFolder = CursorUtil.getColumnIndexOrThrow(_cursor, "b_is_folder");
      final int _columnIndexOfBUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_url");
      final int _columnIndexOfBTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "b_title");
      final int _columnIndexOfBFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_id");
      final int _columnIndexOfBIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "b_id_string");
      final int _columnIndexOfBFaviconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_url");
      final int _columnIndexOfBFaviconFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "b_favicon_filename");
      final int _columnIndexOfBParentIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "b_parent_id_string");
      final int _columnIndexOfBParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "b_parent_id");
      final int _columnIndexOfBClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "b_client_id_string");
      final int _columnIndexOfBSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "b_synced");
      final int _columnIndexOfSe_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "se__id");
      final int _columnIndexOfSeSpId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_sp_id");
      final int _columnIndexOfSeIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "se_id_string");
      final int _columnIndexOfSeClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "se_client_id_string");
      final int _columnIndexOfSeDatatypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "se_datatype_id");
      final int _columnIndexOfSeData = CursorUtil.getColumnIndexOrThrow(_cursor, "se_data");
      final int _columnIndexOfSeDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "se_deleted");
      final int _columnIndexOfSeVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "se_version");
      final int _columnIndexOfSeUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "se_update_time");
      final List<SyncingBookmarkChange> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final byte _tmpState = (byte) _cursor.getShort(_columnIndexOfState);
        final boolean _tmpParentSynced = _cursor.getInt(_columnIndexOfParentSynced) != 0;
        final SyncingBookmark _tmpBookmark;
        if (_cursor.isNull(_columnIndexOfBId) && _cursor.isNull(_columnIndexOfBActive) && _cursor.isNull(_columnIndexOfBCrTime) && _cursor.isNull(_columnIndexOfBIsFolder) && _cursor.isNull(_columnIndexOfBUrl) && _cursor.isNull(_columnIndexOfBTitle) && _cursor.isNull(_columnIndexOfBFaviconId) && _cursor.isNull(_columnIndexOfBIdString) && _cursor.isNull(_columnIndexOfBFaviconUrl) && _cursor.isNull(_columnIndexOfBFaviconFileName) && _cursor.isNull(_columnIndexOfBParentIdString) && _cursor.isNull(_columnIndexOfBParentId) && _cursor.isNull(_columnIndexOfBClientIdString) && _cursor.isNull(_columnIndexOfBSynced)) {
          _tmpBookmark = null;
        } else {
          final long _tmpId = _cursor.getLong(_columnIndexOfBId);
          final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfBActive);
          final Long _tmpCrMillis = _cursor.getLong(_columnIndexOfBCrTime);
          final Date _tmpCreationTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
          final boolean _tmpFolder = _cursor.getInt(_columnIndexOfBIsFolder) != 0;
          final String _tmpUrl = _cursor.getString(_columnIndexOfBUrl);
          final String _tmpTitle = _cursor.getString(_columnIndexOfBTitle);
          final long _tmpFaviconId = _cursor.getLong(_columnIndexOfBFaviconId);
          final String _tmpUuidString = _cursor.getString(_columnIndexOfBIdString);
          final String _tmpFaviconUrl = _cursor.isNull(_columnIndexOfBFaviconUrl) ? null : _cursor.getString(_columnIndexOfBFaviconUrl);
          final String _tmpFaviconFileName = _cursor.isNull(_columnIndexOfBFaviconFileName) ? null : _cursor.getString(_columnIndexOfBFaviconFileName);
          final String _tmpParentUuidString = _cursor.isNull(_columnIndexOfBParentIdString) ? null : _cursor.getString(_columnIndexOfBParentIdString);
          final long _tmpParentId = _cursor.getLong(_columnIndexOfBParentId);
          final String _tmpInternalUuid = _cursor.isNull(_columnIndexOfBClientIdString) ? null : _cursor.getString(_columnIndexOfBClientIdString);
          final boolean _tmpSynced = _cursor.getInt(_columnIndexOfBSynced) != 0;
          _tmpBookmark = new SyncingBookmark(_tmpId,_tmpActive,_tmpCreationTime,_tmpParentId,_tmpFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpUuidString,_tmpInternalUuid,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentUuidString);
        }
        final SyncEncryptedEntity _tmpEntity;
        if (_cursor.isNull(_columnIndexOfSe_Id) && _cursor.isNull(_columnIndexOfSeSpId) && _cursor.isNull(_columnIndexOfSeIdString) && _cursor.isNull(_columnIndexOfSeClientIdString) && _cursor.isNull(_columnIndexOfSeDatatypeId) && _cursor.isNull(_columnIndexOfSeData) && _cursor.isNull(_columnIndexOfSeDeleted) && _cursor.isNull(_columnIndexOfSeVersion) && _cursor.isNull(_columnIndexOfSeUpdateTime)) {
          _tmpEntity = null;
        } else {
          final long _tmp_id = _cursor.getLong(_columnIndexOfSe_Id);
          final long _tmpSpId = _cursor.getLong(_columnIndexOfSeSpId);
          final String _tmpIdString = _cursor.getString(_columnIndexOfSeIdString);
          final String _tmpClientIdString = _cursor.getString(_columnIndexOfSeClientIdString);
          final int _tmpDatatypeId = _cursor.getInt(_columnIndexOfSeDatatypeId);
          final byte[] _tmpData = _cursor.isNull(_columnIndexOfSeData) ? null : _cursor.getBlob(_columnIndexOfSeData);
          final boolean _tmpDeleted = _cursor.getInt(_columnIndexOfSeDeleted) != 0;
          final long _tmpVersion = _cursor.getLong(_columnIndexOfSeVersion);
          final Long _tmpUpdateMillis = _cursor.getLong(_columnIndexOfSeUpdateTime);
          final Date _tmpUpdateTime = DateConverter.INSTANCE.toDate(_tmpUpdateMillis);
          _tmpEntity = new SyncEncryptedEntity(_tmp_id,_tmpSpId,_tmpIdString,_tmpClientIdString,_tmpDatatypeId,_tmpData,_tmpDeleted,_tmpVersion,_tmpUpdateTime);
        }
        _result.add(new SyncingBookmarkChange(_tmpEntity,_tmpBookmark,_tmpParentSynced,_tmpState));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List getHistoryItems(final long zoneId) {
    // Maps every history row of the zone, including both synced and unsynced rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM zone_history WHERE zone_id = ?", 1);
    _statement.bindLong(1, zoneId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _columnIndexOfZoneId = CursorUtil.getColumnIndexOrThrow(_cursor, "zone_id");
      final int _columnIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _columnIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _columnIndexOfFaviconId = CursorUtil.getColumnIndexOrThrow(_cursor, "favicon_id");
      final int _columnIndexOfLastAccessTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_access_time");
      final int _columnIndexOfIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "id_string");
      final int _columnIndexOfClientIdString = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id_string");
      final int _columnIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
      final int _columnIndexOf_Id = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _columnIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _columnIndexOfCrTime = CursorUtil.getColumnIndexOrThrow(_cursor, "cr_time");
      final List<ZoneHistoryEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpZoneId = _cursor.getLong(_columnIndexOfZoneId);
        final String _tmpUrl = _cursor.getString(_columnIndexOfUrl);
        final String _tmpTitle = _cursor.isNull(_columnIndexOfTitle) ? null : _cursor.getString(_columnIndexOfTitle);
        final long _tmpFaviconId = _cursor.getLong(_columnIndexOfFaviconId);
        final Long _tmpLastAccessMillis = _cursor.getLong(_columnIndexOfLastAccessTime);
        final DateConverter _converter = DateConverter.INSTANCE;
        final Date _tmpLastAccessTime = _converter.toDate(_tmpLastAccessMillis);
        final String _tmpIdString = _cursor.isNull(_columnIndexOfIdString) ? null : _cursor.getString(_columnIndexOfIdString);
        final String _tmpClientIdString = _cursor.isNull(_columnIndexOfClientIdString) ? null : _cursor.getString(_columnIndexOfClientIdString);
        final boolean _tmpSynced = _cursor.getInt(_columnIndexOfSynced) != 0;
        final long _tmp_id = _cursor.getLong(_columnIndexOf_Id);
        final byte _tmpActive = (byte) _cursor.getShort(_columnIndexOfActive);
        final Date _tmpCrTime = _converter.toDate(_cursor.getLong(_columnIndexOfCrTime));
        _result.add(new ZoneHistoryEntity(_tmp_id,_tmpActive,_tmpCrTime,_tmpZoneId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpLastAccessTime,_tmpIdString,_tmpClientIdString,_tmpSynced));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List getChangedHistoryItems(final long spId) {
    // The columns are read by position 0 to 10; the three sync_profile columns at 11 to 13 are
    // selected but not read. The WHERE test on SP._id keeps only history rows whose zone has this
    // profile, so the LEFT OUTER JOIN acts as an inner join.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT zone_id, url, title, favicon_id, last_access_time, id_string, client_id_string, synced, ZH._id, ZH.active, ZH.cr_time, SP._id, SP.active, SP.cr_time FROM zone_history ZH LEFT OUTER JOIN sync_profile SP ON (ZH.zone_id = SP.target_zone_id) WHERE SP._id = ? AND ZH.synced = 0", 1);
    _statement.bindLong(1, spId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SyncingHistoryChange> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final long _tmpZoneId = _cursor.getLong(0);
        final String _tmpUrl = _cursor.getString(1);
        final String _tmpTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
        final long _tmpFaviconId = _cursor.getLong(3);
        final Long _tmpLastAccessMillis = _cursor.getLong(4);
        final DateConverter _converter = DateConverter.INSTANCE;
        final Date _tmpLastAccessTime = _converter.toDate(_tmpLastAccessMillis);
        final String _tmpIdString = _cursor.isNull(5) ? null : _cursor.getString(5);
        final String _tmpClientIdString = _cursor.isNull(6) ? null : _cursor.getString(6);
        final boolean _tmpSynced = _cursor.getInt(7) != 0;
        final long _tmp_id = _cursor.getLong(8);
        final byte _tmpActive = (byte) _cursor.getShort(9);
        final Date _tmpCrTime = _converter.toDate(_cursor.getLong(10));
        final ZoneHistoryEntity _tmpHistoryItem = new ZoneHistoryEntity(_tmp_id,_tmpActive,_tmpCrTime,_tmpZoneId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpLastAccessTime,_tmpIdString,_tmpClientIdString,_tmpSynced);
        _result.add(new SyncingHistoryChange(_tmpHistoryItem));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public final List getChangedNigoris(final long spId) {
    // Two passes over one cursor, inside one transaction. The first collects the entity _id at
    // column 2 as a key. loadNigorisByEntityIds then replaces each key's null placeholder with its
    // nigori. The second pass builds one change per row and attaches the matching nigori. The true
    // argument lets the cursor be copied, since it is walked twice.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT SN.id_string, SN.client_id_string, _id, sp_id, SE.id_string, SE.client_id_string, datatype_id, data, deleted, version, update_time FROM sync_nigori SN LEFT OUTER JOIN sync_entities SE ON (SE._id = SN.entity_id) WHERE SE.sp_id = ? AND SN.synced = 0", 1);
    _statement.bindLong(1, spId);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final LongSparseArray<SyncNigoriEntity> _relationNigori = new LongSparseArray<>();
        while (_cursor.moveToNext()) {
          final Long _tmpKey = _cursor.isNull(2) ? null : _cursor.getLong(2);
          if (_tmpKey != null) {
            // Only the key is stored here, with a null value; a row whose column 2 is NULL adds no
            // key.
            _relationNigori.put(_tmpKey, null);
          }
        }
        _cursor.moveToPosition(-1);
        loadNigorisByEntityIds(_relationNigori);
        final List<SyncingNigoriChange> _result = new ArrayList<>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final SyncEncryptedEntity _tmpEntity;
          if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8) && _cursor.isNull(9) && _cursor.isNull(10)) {
            _tmpEntity = null;
          } else {
            final String _tmpIdString = _cursor.getString(0);
            final String _tmpClientIdString = _cursor.getString(1);
            final long _tmp_id = _cursor.getLong(2);
            final long _tmpSpId = _cursor.getLong(3);
            final int _tmpDatatypeId = _cursor.getInt(6);
            final byte[] _tmpData = _cursor.isNull(7) ? null : _cursor.getBlob(7);
            final boolean _tmpDeleted = _cursor.getInt(8) != 0;
            final long _tmpVersion = _cursor.getLong(9);
            final Long _tmpUpdateMillis = _cursor.getLong(10);
            final Date _tmpUpdateTime = DateConverter.INSTANCE.toDate(_tmpUpdateMillis);
            _tmpEntity = new SyncEncryptedEntity(_tmp_id,_tmpSpId,_tmpIdString,_tmpClientIdString,_tmpDatatypeId,_tmpData,_tmpDeleted,_tmpVersion,_tmpUpdateTime);
          }
          final Long _tmpKey_1 = _cursor.isNull(2) ? null : _cursor.getLong(2);
          // A missing key, or a key with no nigori row, leaves the value null, so the change is
          // built with a null nigori.
          final SyncNigoriEntity _tmpNigori = _tmpKey_1 != null ? _relationNigori.get(_tmpKey_1.longValue()) : null;
          final SyncingNigoriChange _item = new SyncingNigoriChange(_tmpNigori);
          _item.setEntity(_tmpEntity);
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Fills each profile's list with the markers whose sp_id is in the map. For three keys, the SQL
  // ends in IN (?,?,?) and binds the keys at positions 1 to 3. An empty map runs no query. Rows
  // whose sp_id is not a key are skipped, and if the cursor has no sp_id column, the method
  // returns without adding anything.
  public final void loadProgressMarkersForProfiles(final LongSparseArray<ArrayList<SyncMarkerEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Larger key sets are split up into chunks that fit the SQLite bind limit
    if (_map.size() > 999) {
      // Past 999 keys, RelationUtil splits the map into smaller maps and calls back with each. The
      // true argument marks the values as lists, and this method runs again on each chunk.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new RelationFetchCallback(this, 3));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sp_id`,`datatype_id`,`token` FROM `sync_markers` WHERE `sp_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sp_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList<SyncMarkerEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final long _tmpSpId = _cursor.getLong(0);
          final int _tmpDatatypeId = _cursor.getInt(1);
          final byte[] _tmpToken = _cursor.isNull(2) ? null : _cursor.getBlob(2);
          _tmpRelation.add(new SyncMarkerEntity(_tmpSpId,_tmpDatatypeId,_tmpToken));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Same key-chunked IN query as loadProgressMarkersForProfiles, reading sp_id, datatype_id and
  // enabled. enabled maps to true for any nonzero value.
  public final void loadSyncFlagsForProfiles(final LongSparseArray<ArrayList<SyncFlagEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new RelationFetchCallback(this, 5));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sp_id`,`datatype_id`,`enabled` FROM `sync_flags` WHERE `sp_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sp_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList<SyncFlagEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final long _tmpSpId = _cursor.getLong(0);
          final int _tmpDatatypeId = _cursor.getInt(1);
          final boolean _tmpEnabled = _cursor.getInt(2) != 0;
          _tmpRelation.add(new SyncFlagEntity(_tmpSpId,_tmpDatatypeId,_tmpEnabled));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Loads sync entity rows for each profile by sp_id. Columns are read by fixed position 0 to 8,
  // in the order the SELECT lists them.
  public final void loadEncryptedEntitiesForProfiles(final LongSparseArray<ArrayList<SyncEncryptedEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new RelationFetchCallback(this, 4));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `_id`,`sp_id`,`id_string`,`client_id_string`,`datatype_id`,`data`,`deleted`,`version`,`update_time` FROM `sync_entities` WHERE `sp_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "sp_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final ArrayList<SyncEncryptedEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
        if (_tmpRelation != null) {
          final long _tmp_id = _cursor.getLong(0);
          final long _tmpSpId = _cursor.getLong(1);
          final String _tmpIdString = _cursor.getString(2);
          final String _tmpClientIdString = _cursor.getString(3);
          final int _tmpDatatypeId = _cursor.getInt(4);
          final byte[] _tmpData = _cursor.isNull(5) ? null : _cursor.getBlob(5);
          final boolean _tmpDeleted = _cursor.getInt(6) != 0;
          final long _tmpVersion = _cursor.getLong(7);
          final Long _tmpUpdateMillis = _cursor.getLong(8);
          final Date _tmpUpdateTime = DateConverter.INSTANCE.toDate(_tmpUpdateMillis);
          _tmpRelation.add(new SyncEncryptedEntity(_tmp_id,_tmpSpId,_tmpIdString,_tmpClientIdString,_tmpDatatypeId,_tmpData,_tmpDeleted,_tmpVersion,_tmpUpdateTime));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Reaches nigori rows through sync_entities: the junction's sp_id picks the entities, and the
  // join on entity_id picks their nigori rows. The key is read from column 9, the tenth selected
  // column and the junction's sp_id, rather than looked up by name.
  public final void loadNigorisForProfiles(final LongSparseArray<ArrayList<SyncNigoriEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new RelationFetchCallback(this, 1));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sync_nigori`.`entity_id` AS `entity_id`,`sync_nigori`.`key_name` AS `key_name`,`sync_nigori`.`passphrase_type` AS `passphrase_type`,`sync_nigori`.`passphrase` AS `passphrase`,`sync_nigori`.`salt` AS `salt`,`sync_nigori`.`id_string` AS `id_string`,`sync_nigori`.`client_id_string` AS `client_id_string`,`sync_nigori`.`synced` AS `synced`,`sync_nigori`.`migration_time` AS `migration_time`,_junction.`sp_id` FROM `sync_entities` AS _junction INNER JOIN `sync_nigori` ON (_junction.`_id` = `sync_nigori`.`entity_id`) WHERE _junction.`sp_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        final ArrayList<SyncNigoriEntity> _tmpRelation = _map.get(_cursor.getLong(9));
        if (_tmpRelation != null) {
          final long _tmpEntityId = _cursor.getLong(0);
          final String _tmpKeyName = _cursor.getString(1);
          final int _tmpPassphraseType = _cursor.getInt(2);
          final byte[] _tmpPassphrase = _cursor.isNull(3) ? null : _cursor.getBlob(3);
          final byte[] _tmpSalt = _cursor.isNull(4) ? null : _cursor.getBlob(4);
          final String _tmpIdString = _cursor.isNull(5) ? null : _cursor.getString(5);
          final String _tmpClientIdString = _cursor.isNull(6) ? null : _cursor.getString(6);
          final boolean _tmpSynced = _cursor.getInt(7) != 0;
          final Long _tmpMigrationMillis = _cursor.getLong(8);
          final Date _tmpMigrationTime = DateConverter.INSTANCE.toDate(_tmpMigrationMillis);
          _tmpRelation.add(new SyncNigoriEntity(_tmpEntityId,_tmpKeyName,_tmpPassphraseType,_tmpPassphrase,_tmpSalt,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpMigrationTime));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Joins sync_entities to the bookmark view on id_string. A bookmark appears under each profile
  // whose entity shares its id_string, and the key is the junction's sp_id at column 14.
  public final void loadBookmarksForProfiles(final LongSparseArray<ArrayList<SyncingBookmark>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new RelationFetchCallback(this, 6));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `sync_bookmarks_view`.`favicon_url` AS `favicon_url`,`sync_bookmarks_view`.`favicon_filename` AS `favicon_filename`,`sync_bookmarks_view`.`parent_id_string` AS `parent_id_string`,`sync_bookmarks_view`.`parent_id` AS `parent_id`,`sync_bookmarks_view`.`is_folder` AS `is_folder`,`sync_bookmarks_view`.`url` AS `url`,`sync_bookmarks_view`.`title` AS `title`,`sync_bookmarks_view`.`favicon_id` AS `favicon_id`,`sync_bookmarks_view`.`id_string` AS `id_string`,`sync_bookmarks_view`.`client_id_string` AS `client_id_string`,`sync_bookmarks_view`.`synced` AS `synced`,`sync_bookmarks_view`.`_id` AS `_id`,`sync_bookmarks_view`.`active` AS `active`,`sync_bookmarks_view`.`cr_time` AS `cr_time`,_junction.`sp_id` FROM `sync_entities` AS _junction INNER JOIN `sync_bookmarks_view` ON (_junction.`id_string` = `sync_bookmarks_view`.`id_string`) WHERE _junction.`sp_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        final ArrayList<SyncingBookmark> _tmpRelation = _map.get(_cursor.getLong(14));
        if (_tmpRelation != null) {
          final String _tmpFaviconUrl = _cursor.isNull(0) ? null : _cursor.getString(0);
          final String _tmpFaviconFileName = _cursor.isNull(1) ? null : _cursor.getString(1);
          final String _tmpParentIdString = _cursor.isNull(2) ? null : _cursor.getString(2);
          final long _tmpParentId = _cursor.getLong(3);
          final boolean _tmpIsFolder = _cursor.getInt(4) != 0;
          final String _tmpUrl = _cursor.getString(5);
          final String _tmpTitle = _cursor.getString(6);
          final long _tmpFaviconId = _cursor.getLong(7);
          final String _tmpUuidString = _cursor.getString(8);
          final String _tmpInternalUuid = _cursor.isNull(9) ? null : _cursor.getString(9);
          final boolean _tmpSynced = _cursor.getInt(10) != 0;
          final long _tmp_id = _cursor.getLong(11);
          final byte _tmpActive = (byte) _cursor.getShort(12);
          final Long _tmpCrMillis = _cursor.getLong(13);
          final Date _tmpCrTime = DateConverter.INSTANCE.toDate(_tmpCrMillis);
          _tmpRelation.add(new SyncingBookmark(_tmp_id,_tmpActive,_tmpCrTime,_tmpParentId,_tmpIsFolder,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpUuidString,_tmpInternalUuid,_tmpSynced,_tmpFaviconUrl,_tmpFaviconFileName,_tmpParentIdString));
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Joins on id_string the same way as the bookmark loader. The key at column 11 is checked for
  // NULL before the lookup, so a row with no junction sp_id is skipped.
  public final void loadHistoryItemsForProfiles(final LongSparseArray<ArrayList<ZoneHistoryEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, true, new RelationFetchCallback(this, 0));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `zone_history`.`zone_id` AS `zone_id`,`zone_history`.`url` AS `url`,`zone_history`.`title` AS `title`,`zone_history`.`favicon_id` AS `favicon_id`,`zone_history`.`last_access_time` AS `last_access_time`,`zone_history`.`id_string` AS `id_string`,`zone_history`.`client_id_string` AS `client_id_string`,`zone_history`.`synced` AS `synced`,`zone_history`.`_id` AS `_id`,`zone_history`.`active` AS `active`,`zone_history`.`cr_time` AS `cr_time`,_junction.`sp_id` FROM `sync_entities` AS _junction INNER JOIN `zone_history` ON (_junction.`id_string` = `zone_history`.`id_string`) WHERE _junction.`sp_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      while (_cursor.moveToNext()) {
        final Long _tmpKey = _cursor.isNull(11) ? null : _cursor.getLong(11);
        if (_tmpKey != null) {
          final ArrayList<ZoneHistoryEntity> _tmpRelation = _map.get(_tmpKey.longValue());
          if (_tmpRelation != null) {
            final long _tmpZoneId = _cursor.getLong(0);
            final String _tmpUrl = _cursor.getString(1);
            final String _tmpTitle = _cursor.isNull(2) ? null : _cursor.getString(2);
            final long _tmpFaviconId = _cursor.getLong(3);
            final Long _tmpLastAccessMillis = _cursor.getLong(4);
            final DateConverter _converter = DateConverter.INSTANCE;
            final Date _tmpLastAccessTime = _converter.toDate(_tmpLastAccessMillis);
            final String _tmpIdString = _cursor.isNull(5) ? null : _cursor.getString(5);
            final String _tmpClientIdString = _cursor.isNull(6) ? null : _cursor.getString(6);
            final boolean _tmpSynced = _cursor.getInt(7) != 0;
            final long _tmp_id = _cursor.getLong(8);
            final byte _tmpActive = (byte) _cursor.getShort(9);
            final Date _tmpCrTime = _converter.toDate(_cursor.getLong(10));
            _tmpRelation.add(new ZoneHistoryEntity(_tmp_id,_tmpActive,_tmpCrTime,_tmpZoneId,_tmpUrl,_tmpTitle,_tmpFaviconId,_tmpLastAccessTime,_tmpIdString,_tmpClientIdString,_tmpSynced));
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // The values here are single entities, not lists, so RelationUtil receives false. Each matching
  // row replaces its key's null placeholder with a built SyncNigoriEntity. If several nigori rows
  // share an entity_id, the last one read stays in the map. Keys with no row keep null.
  public final void loadNigorisByEntityIds(final LongSparseArray<SyncNigoriEntity> _map) {
    if (_map.isEmpty()) {
      return;
    }
    if (_map.size() > 999) {
      RelationUtil.recursiveFetchLongSparseArray(_map, false, new RelationFetchCallback(this, 2));
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `entity_id`,`key_name`,`passphrase_type`,`passphrase`,`salt`,`id_string`,`client_id_string`,`synced`,`migration_time` FROM `sync_nigori` WHERE `entity_id` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_stringBuilder.append(")").toString(), _inputSize);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      _stmt.bindLong(_argIndex, _map.keyAt(i));
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "entity_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        if (_map.containsKey(_tmpKey)) {
          final long _tmpEntityId = _cursor.getLong(0);
          final String _tmpKeyName = _cursor.getString(1);
          final int _tmpPassphraseType = _cursor.getInt(2);
          final byte[] _tmpPassphrase = _cursor.isNull(3) ? null : _cursor.getBlob(3);
          final byte[] _tmpSalt = _cursor.isNull(4) ? null : _cursor.getBlob(4);
          final String _tmpIdString = _cursor.isNull(5) ? null : _cursor.getString(5);
          final String _tmpClientIdString = _cursor.isNull(6) ? null : _cursor.getString(6);
          final boolean _tmpSynced = _cursor.getInt(7) != 0;
          final Long _tmpMigrationMillis = _cursor.getLong(8);
          final Date _tmpMigrationTime = DateConverter.INSTANCE.toDate(_tmpMigrationMillis);
          _map.put(_tmpKey, new SyncNigoriEntity(_tmpEntityId,_tmpKeyName,_tmpPassphraseType,_tmpPassphrase,_tmpSalt,_tmpIdString,_tmpClientIdString,_tmpSynced,_tmpMigrationTime));
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
