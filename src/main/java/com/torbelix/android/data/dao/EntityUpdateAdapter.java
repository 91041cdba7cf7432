/*
 * Room update adapter for the same two AV tables: the variant picks the UPDATE text,
 * AvBindings.bind fills the SET values, and bind then adds the row id for the WHERE clause.
 */
package com.torbelix.android.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.data.entity.AvScanResultEntity;
import com.torbelix.android.data.entity.InfectedFileEntity;

/** Upsert's update half for the AV DAOs: variant 2 updates an av_scan_result row, 3 an av_flagged_file row. */
final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<Object> {
  private final int variant;

  EntityUpdateAdapter(final Object dao, @NonNull final RoomDatabase db, final int variant) {
    super(db);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // Any variant other than 2 gets the av_flagged_file update.
    return variant == 2
        ? "UPDATE `av_scan_result` SET `files_scanned` = ?,`threats_found` = ?,`deleted_files` = ?,`_id` = ?,`cr_time` = ? WHERE `_id` = ?"
        : "UPDATE `av_flagged_file` SET `scan_result_id` = ?,`file_name` = ?,`deleted` = ?,`_id` = ? WHERE `_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
    AvBindings.bind(statement, entity);
    // The query follows the variant but the WHERE index follows the entity's type, so a variant-2
    // adapter must be given only AvScanResultEntity values; any other object is cast to
    // InfectedFileEntity, which throws ClassCastException for a different type.
    if (entity instanceof AvScanResultEntity) {
      // WHERE is the sixth placeholder, after five SET columns; in the file query it is the fifth,
      // after four.
      statement.bindLong(6, ((AvScanResultEntity) entity).getId());
    } else {
      statement.bindLong(5, ((InfectedFileEntity) entity).getId());
    }
  }
}
