/*
 * Runs the prepared speeddial_view query and maps rows to SpeedDial objects. Variant 0 stops after
 * the first row and returns it or null; any other variant returns the full list. The cursor is
 * closed after each call, while the statement lives until the callable is collected.
 */
package com.torbelix.android.speeddial.main.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.speeddial.main.data.model.SpeedDial;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Flow query over speeddial_view for {@link CardsDao_Impl}: 0 yields the first row (or null), 1 all rows. */
public final class SpeedDialQueryCallable<R> implements Callable<R> {
  private final CardsDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  public SpeedDialQueryCallable(final CardsDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  @SuppressWarnings("unchecked")
  public R call() {
    final Cursor cursor = DBUtil.query(dao.__db, statement, false, null);
    try {
      // Columns are looked up by name, so the view's column order does not matter, but a missing
      // column throws.
      final int id = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
      final int crTime = CursorUtil.getColumnIndexOrThrow(cursor, "cr_time");
      final int name = CursorUtil.getColumnIndexOrThrow(cursor, "name");
      final int clickUrl = CursorUtil.getColumnIndexOrThrow(cursor, "click_url");
      final int impressionUrl = CursorUtil.getColumnIndexOrThrow(cursor, "impression_url");
      final int faviconId = CursorUtil.getColumnIndexOrThrow(cursor, "favicon_id");
      final int imageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "favicon_url");
      final int imagePath = CursorUtil.getColumnIndexOrThrow(cursor, "favicon_path");
      final List<SpeedDial> rows = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Nullable columns are checked with isNull, so they map to null instead of being read as
        // values.
        rows.add(new SpeedDial(cursor.getLong(id), DateConverter.toDate(cursor.getLong(crTime)),
            cursor.getString(name), cursor.getString(clickUrl),
            cursor.isNull(impressionUrl) ? null : cursor.getString(impressionUrl),
            cursor.getLong(faviconId),
            cursor.isNull(imageUrl) ? null : cursor.getString(imageUrl),
            cursor.isNull(imagePath) ? null : cursor.getString(imagePath)));
        if (variant == 0) {
          break;
        }
      }
      if (variant == 0) {
        // An empty result gives null for variant 0 and an empty list for other variants.
        return (R) (rows.isEmpty() ? null : rows.get(0));
      }
      return (R) rows;
    } finally {
      cursor.close();
    }
  }

  @Override
  protected void finalize() {
    // The callable can run again for each flow emission, so the query is released to Room only
    // when this object is finalized.
    statement.release();
  }
}
