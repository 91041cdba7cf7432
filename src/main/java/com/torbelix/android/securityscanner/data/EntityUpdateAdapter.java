/*
 * Room update adapter for the scan tables; it reuses EntityInsertAdapter's binders for the SET
 * values, then appends the WHERE arguments at the index they return.
 */
package com.torbelix.android.securityscanner.data;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Updates of {@link SecurityScanDao_Impl} by primary key: 0 is the @Update of the header,
 * 1 the update half of the header upsert, 2 that of a scan result row.
 */
final class EntityUpdateAdapter<T> extends EntityDeletionOrUpdateAdapter<T> {
  /**
   * Header rows are matched by their active value, and the SET repeats it, so an update leaves
   * active unchanged for the matched row.
   */
  private static final String HEADER_SET = "`security_scan_header` SET `scan_time` = ?,`analysing` = ?,`av_analysing` = ?,`ip_scan_valid` = ?,`isp` = ?,`country_iso` = ?,`country` = ?,`city` = ?,`ip` = ?,`active` = ? WHERE `active` = ?";

  private final int kind;

  EntityUpdateAdapter(@NonNull final RoomDatabase db, final int kind) {
    super(db);
    this.kind = kind;
  }

  @Override
  @NonNull
  protected String createQuery() {
    switch (kind) {
      case 0:
        // Kinds 0 and 1 run the same SET; plain UPDATE and UPDATE OR ABORT behave alike, since
        // ABORT is SQLite's default conflict action.
        return "UPDATE OR ABORT " + HEADER_SET;
      case 1:
        return "UPDATE " + HEADER_SET;
      default:
        return "UPDATE `security_scan` SET `scan_type` = ?,`scan_result` = ?,`active` = ? WHERE `active` = ? AND `scan_type` = ?";
    }
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, final T value) {
    if (kind == 2) {
      final SecurityScanEntity scan = (SecurityScanEntity) value;
      final int next = EntityInsertAdapter.bindScan(statement, scan);
      // bindScan returns 4, so active goes at 4 and scan_type at 5, matching the WHERE active = ?
      // AND scan_type = ? clause.
      statement.bindLong(next, scan.getActive());
      statement.bindString(next + 1, com.torbelix.android.securityscanner.ScanTypeConverter.INSTANCE.toString(scan.getScanType()));
    } else {
      final SecurityScanHeaderEntity header = (SecurityScanHeaderEntity) value;
      statement.bindLong(EntityInsertAdapter.bindHeader(statement, header), header.getActive());
    }
  }
}
