/*
 * Fills a prepared statement from either AV entity, in the column order the statement expects.
 */
package com.torbelix.android.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.data.entity.AvScanResultEntity;
import com.torbelix.android.data.entity.InfectedFileEntity;
import com.torbelix.android.repo.DateConverter;

/** Binds the AV entities' columns in table order, shared by the insert and update adapters. */
final class AvBindings {
  private AvBindings() {}

  static void bind(final SupportSQLiteStatement statement, final Object entity) {
    // Any object that is not an AvScanResultEntity is cast to InfectedFileEntity, so an object of
    // another type throws ClassCastException.
    if (entity instanceof AvScanResultEntity) {
      final AvScanResultEntity scan = (AvScanResultEntity) entity;
      statement.bindLong(1, scan.getFilesScanned());
      statement.bindLong(2, scan.getThreatsFound());
      statement.bindLong(3, scan.getDeletedFiles());
      statement.bindLong(4, scan.getId());
      // A null timestamp from the converter is bound as SQL NULL, since bindLong takes only a
      // primitive long.
      final Long time = DateConverter.toTimestamp(scan.getCreationTime());
      if (time == null) statement.bindNull(5); else statement.bindLong(5, time);
    } else {
      final InfectedFileEntity file = (InfectedFileEntity) entity;
      statement.bindLong(1, file.getScanResultId());
      statement.bindString(2, file.getFileName());
      // isDeleted is bound with bindLong, so its value is stored as an integer.
      statement.bindLong(3, file.isDeleted());
      statement.bindLong(4, file.getId());
    }
  }
}
