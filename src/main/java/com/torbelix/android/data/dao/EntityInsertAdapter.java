/*
 * Room insertion adapter shared by two AV tables: the variant fixed at construction picks the
 * INSERT text, and binding the entity's values is passed on to AvBindings.bind.
 */
package com.torbelix.android.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Upsert's insert half for the AV DAOs: variant 8 binds an AvScanResultEntity, 9 an InfectedFileEntity. */
final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {
  private final int variant;

  EntityInsertAdapter(final Object dao, @NonNull final RoomDatabase db, final int variant) {
    super(db);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // Any variant other than 8 gets the av_flagged_file insert. In both texts nullif turns a bound
    // _id of 0 into NULL.
    return variant == 8
        ? "INSERT INTO `av_scan_result` (`files_scanned`,`threats_found`,`deleted_files`,`_id`,`cr_time`) VALUES (?,?,?,nullif(?, 0),?)"
        : "INSERT INTO `av_flagged_file` (`scan_result_id`,`file_name`,`deleted`,`_id`) VALUES (?,?,?,nullif(?, 0))";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, final Object entity) {
    AvBindings.bind(statement, entity);
  }
}
