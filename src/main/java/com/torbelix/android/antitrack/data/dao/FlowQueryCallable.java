/*
 * Runs one of the DAO's read queries and maps the cursor. Variants other than 2 return the first
 * column of the first row as a Long, and variant 2 builds one ExclusionEntity per row. The cursor
 * is closed after each call, but the query is kept for later calls and released only in finalize.
 */
package com.torbelix.android.antitrack.data.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.torbelix.android.antitrack.data.entity.ExclusionEntity;
import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.antitrack.util.ExclusionType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The flow queries of {@link AntiTrackDao_Impl}: 0 tracker count and 1 fingerprint-attempt count by
 * original domain (a Long, null when there is no row), 2 the exclusions of one type.
 */
@SuppressWarnings("unchecked")
final class FlowQueryCallable<R> implements Callable<R> {
  private final AntiTrackDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  FlowQueryCallable(final AntiTrackDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  public R call() {
    final Cursor c = DBUtil.query(dao.__db, statement, false, null);
    try {
      if (variant != 2) {
        // An empty result or a SQL NULL gives null; for example, a single row holding 3 gives Long
        // 3.
        return (R) (c.moveToFirst() && !c.isNull(0) ? Long.valueOf(c.getLong(0)) : null);
      }
      final int url = CursorUtil.getColumnIndexOrThrow(c, "url");
      final int type = CursorUtil.getColumnIndexOrThrow(c, "type");
      final int hourStamp = CursorUtil.getColumnIndexOrThrow(c, "hour_stamp");
      final int id = CursorUtil.getColumnIndexOrThrow(c, "_id");
      final List<ExclusionEntity> result = new ArrayList<>(c.getCount());
      while (c.moveToNext()) {
        // ExclusionType.valueOf throws for a stored type name that is not one of the enum's
        // constants.
        final ExclusionEntity item = new ExclusionEntity(c.getString(url), ExclusionType.valueOf(c.getString(type)),
            DateConverter.toDate(c.isNull(hourStamp) ? null : c.getLong(hourStamp)));
        item.setId(c.getLong(id));
        result.add(item);
      }
      return (R) result;
    } finally {
      c.close();
    }
  }

  @Override
  protected void finalize() {
    statement.release();
  }
}
