package com.torbelix.android.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The AV DAOs' update queries: variant 3 sets deleted_files of a scan, 4 the deleted flag of a file. */
final class SharedUpdateStatement extends SharedSQLiteStatement {
  private final int variant;

  SharedUpdateStatement(final Object dao, @NonNull final RoomDatabase db, final int variant) {
    super(db);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return variant == 3
        ? "UPDATE av_scan_result SET deleted_files = ? WHERE _id = ?"
        : "UPDATE av_flagged_file SET deleted = ? WHERE file_name = ?";
  }
}
