/*
 * Runs one of two DAO flow queries on each call and closes its cursor afterwards. Variant 0 maps
 * every row to a ZoneHistory by column position. Variant 1 gathers the profile ids of all rows,
 * fills six relation maps through the DAO loaders, then builds one SyncProfile from the first row
 * alone.
 */
package com.torbelix.android.sync.repo;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.sync.entities.SyncProfileEntity;
import com.torbelix.android.sync.models.SyncProfile;
import com.torbelix.android.sync.models.ZoneHistory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The flow queries of {@link SyncDao_Impl}: 0 the synced history list, 1 one profile with its relations. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RoomFlowQuery<R> implements Callable<R> {
  private final SyncDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  public RoomFlowQuery(final SyncDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  public R call() {
    // Only variant 1 lets Room copy the cursor, because that path walks all rows, rewinds and
    // reads the first row again.
    final Cursor c = DBUtil.query(dao.__db, statement, variant == 1, null);
    try {
      if (variant == 0) {
        final List<ZoneHistory> result = new ArrayList<>(c.getCount());
        while (c.moveToNext()) {
          // Positions are fixed, so the query must select its columns in this order. Column 5 is
          // the nullable string and column 4 the nullable time that becomes a Date.
          result.add(new ZoneHistory(c.getLong(0), c.getLong(1), c.getString(2), c.getString(3),
              c.isNull(5) ? null : c.getString(5), DateConverter.toDate(c.isNull(4) ? null : c.getLong(4))));
        }
        return (R) result;
      }
      final int id = CursorUtil.getColumnIndexOrThrow(c, "_id");
      // Map order is flags, markers, encrypted entities, nigoris, bookmarks, history, matching the
      // SyncProfile constructor arguments below.
      final LongSparseArray[] maps = new LongSparseArray[6];
      for (int i = 0; i < maps.length; i++) {
        maps[i] = new LongSparseArray<ArrayList>();
      }
      while (c.moveToNext()) {
        for (final LongSparseArray map : maps) {
          // Each profile id gets one empty list per map, so a profile with no related rows still
          // receives a list. A repeated id keeps its first list: ids 4, 4, 9 leave two keys in
          // every map.
          if (!map.containsKey(c.getLong(id))) {
            map.put(c.getLong(id), new ArrayList<>());
          }
        }
      }
      c.moveToPosition(-1);
      dao.loadSyncFlagsForProfiles(maps[0]);
      dao.loadProgressMarkersForProfiles(maps[1]);
      dao.loadEncryptedEntitiesForProfiles(maps[2]);
      dao.loadNigorisForProfiles(maps[3]);
      dao.loadBookmarksForProfiles(maps[4]);
      dao.loadHistoryItemsForProfiles(maps[5]);
      // An empty result returns null after the loaders have run on empty maps.
      if (!c.moveToFirst()) {
        return null;
      }
      final int chips = CursorUtil.getColumnIndexOrThrow(c, "server_chips");
      final int email = CursorUtil.getColumnIndexOrThrow(c, "email_address");
      final int birthday = CursorUtil.getColumnIndexOrThrow(c, "store_birthday");
      final long key = c.getLong(id);
      // active is read as a short and narrowed to a byte, and nullable text and blob columns are
      // checked with isNull first.
      final SyncProfileEntity profile = new SyncProfileEntity(key,
          (byte) c.getShort(CursorUtil.getColumnIndexOrThrow(c, "active")),
          DateConverter.toDate(c.getLong(CursorUtil.getColumnIndexOrThrow(c, "cr_time"))),
          c.getLong(CursorUtil.getColumnIndexOrThrow(c, "target_zone_id")),
          c.isNull(email) ? null : c.getString(email), c.isNull(birthday) ? null : c.getString(birthday),
          c.isNull(chips) ? null : c.getBlob(chips),
          c.getLong(CursorUtil.getColumnIndexOrThrow(c, "last_update_time")),
          c.getLong(CursorUtil.getColumnIndexOrThrow(c, "last_commit_time")));
      return (R) new SyncProfile(profile, (List) maps[0].get(key), (List) maps[1].get(key), (List) maps[2].get(key),
          (List) maps[3].get(key), (List) maps[4].get(key), (List) maps[5].get(key));
    } finally {
      c.close();
    }
  }

  @Override
  protected void finalize() {
    statement.release();
  }
}
