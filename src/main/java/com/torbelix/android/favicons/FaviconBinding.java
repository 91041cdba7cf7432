/*
 * Fills the six favicon parameters shared by the insert and update adapters; both SQL texts list
 * the columns in this index order.
 */
package com.torbelix.android.favicons;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;

/** Binds the six favicon columns in table order: icon_url, file_name, last_update, _id, active, cr_time. */
final class FaviconBinding {
  private FaviconBinding() {}

  static void bind(final SupportSQLiteStatement stmt, final FaviconEntity entity) {
    stmt.bindString(1, entity.getIconUrl());
    stmt.bindString(2, entity.getFileName());
    bindDate(stmt, 3, DateConverter.toTimestamp(entity.getLastUpdateTime()));
    // The insert wraps this placeholder in nullif, so an id of 0 goes in as NULL.
    stmt.bindLong(4, entity.getId());
    stmt.bindLong(5, entity.getState());
    bindDate(stmt, 6, DateConverter.toTimestamp(entity.getCreationTime()));
  }

  /**
   * A date that the converter maps to null is bound as NULL.
   */
  private static void bindDate(final SupportSQLiteStatement stmt, final int index, final Long time) {
    if (time == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, time);
    }
  }
}
