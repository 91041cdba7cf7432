/*
 * Keeps the speed_dial column order in one place so the insert and update adapters bind the same
 * positions. Positions 1..8 follow COLUMNS and SET_COLUMNS, and update statements add the id at 9
 * for their WHERE clause.
 */
package com.torbelix.android.speeddial.main.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity;

/** Column list and binding of speed_dial rows shared by the adapters of {@link CardsDao_Impl}. */
final class SpeedDialBinding {
  static final String COLUMNS = "`name`,`click_url`,`image_url`,`impression_url`,`favicon_id`,`_id`,`active`,`cr_time`";
  static final String SET_COLUMNS = "`name` = ?,`click_url` = ?,`image_url` = ?,`impression_url` = ?,`favicon_id` = ?,`_id` = ?,`active` = ?,`cr_time` = ?";

  private SpeedDialBinding() {}

  /** Binds the eight columns of [COLUMNS] at positions 1..8. */
  static void bind(final SupportSQLiteStatement stmt, final SpeedDialEntity entity) {
    stmt.bindString(1, entity.getName());
    stmt.bindString(2, entity.getClickUrl());
    bindNullable(stmt, 3, entity.getImageUrl());
    bindNullable(stmt, 4, entity.getImpressionUrl());
    stmt.bindLong(5, entity.getFaviconId());
    stmt.bindLong(6, entity.getId());
    // The entity's state is stored in the `active` column.
    stmt.bindLong(7, entity.getState());
    final Long time = DateConverter.toTimestamp(entity.getCreationTime());
    // When the creation time converts to null, cr_time is stored as NULL; otherwise it is stored
    // as the long timestamp.
    if (time == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindLong(8, time);
    }
  }

  /**
   * Binds NULL for a null string, so the image and impression URLs may be absent, while the name
   * and click URL are bound directly.
   */
  private static void bindNullable(final SupportSQLiteStatement stmt, final int index, final String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }
}
