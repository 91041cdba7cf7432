/*
 * Runs two tile DAO operations as Callables. Variant 6 inserts the AmpTileEntity argument in a
 * transaction and returns its new row id. Any other variant treats the argument as a
 * RoomSQLiteQuery over amp_tile_view and maps every row to an AmpTileView.
 */
package com.torbelix.android.amp.tiles.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.torbelix.android.amp.tiles.data.entity.AmpTileEntity;
import com.torbelix.android.amp.tiles.data.model.AmpTileView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** The callables of {@link AmpTileDao_Impl}: 6 inserts a tile (its row id), 7 reads amp_tile_view. */
public final class CallableWrapper<R> implements Callable<R> {
  private final int variant;
  private final AmpTileDao_Impl dao;
  private final Object argument;

  public CallableWrapper(final int variant, final AmpTileDao_Impl dao, final Object argument) {
    this.variant = variant;
    this.dao = dao;
    this.argument = argument;
  }

  @Override
  @SuppressWarnings("unchecked")
  public R call() {
    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction rolls back.
    if (variant == 6) {
      dao.__db.beginTransaction();
      try {
        final Long id = dao.__insertionAdapterOfAmpTileEntity.handle((AmpTileEntity) argument);
        dao.__db.setTransactionSuccessful();
        return (R) id;
      } finally {
        dao.__db.endTransaction();
      }
    }
    final Cursor cursor = DBUtil.query(dao.__db, (RoomSQLiteQuery) argument, false, null);
    try {
      // Column indexes are resolved by name once, before the loop, and a missing column throws
      // IllegalArgumentException.
      final List<AmpTileView> result = new ArrayList<>(cursor.getCount());
      final int id = cursor.getColumnIndexOrThrow("_id");
      final int crTime = cursor.getColumnIndexOrThrow("cr_time");
      final int name = cursor.getColumnIndexOrThrow("name");
      final int url = cursor.getColumnIndexOrThrow("click_url");
      final int impressionUrl = cursor.getColumnIndexOrThrow("impression_url");
      final int faviconId = cursor.getColumnIndexOrThrow("favicon_id");
      final int faviconUrl = cursor.getColumnIndexOrThrow("favicon_url");
      final int faviconPath = cursor.getColumnIndexOrThrow("favicon_path");
      while (cursor.moveToNext()) {
        // impression_url, favicon_url and favicon_path can be NULL because the view left-joins
        // favicons, so they are checked and read as null.
        result.add(new AmpTileView(cursor.getLong(id), cursor.getLong(crTime), cursor.getString(name),
            cursor.getString(url), cursor.isNull(impressionUrl) ? null : cursor.getString(impressionUrl),
            cursor.getLong(faviconId), cursor.isNull(faviconUrl) ? null : cursor.getString(faviconUrl),
            cursor.isNull(faviconPath) ? null : cursor.getString(faviconPath)));
      }
      return (R) result;
    } finally {
      cursor.close();
    }
  }

  /**
   * Only the read variant holds a RoomSQLiteQuery, so only it releases one, and only once the
   * callable is garbage-collected. This keeps the query reusable across repeated calls.
   */
  @Override
  protected void finalize() {
    if (variant == 7) {
      ((RoomSQLiteQuery) argument).release();
    }
  }
}
