/*
 * Room insert adapter for the security scan tables, with the entity index choosing the header or a
 * result row. bindHeader and bindScan fill placeholders from index 1 and return the next free
 * index. EntityUpdateAdapter uses that index to append its WHERE arguments after the same SET
 * values.
 */
package com.torbelix.android.securityscanner.data;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.securityscanner.ScanResultConverter;
import com.torbelix.android.securityscanner.ScanTypeConverter;

/**
 * Insert half of the upserts of {@link SecurityScanDao_Impl}: entity 0 is the scan header,
 * entity 1 a scan result row.
 */
final class EntityInsertAdapter<T> extends EntityInsertionAdapter<T> {
  private final int entity;

  EntityInsertAdapter(@NonNull final RoomDatabase db, final int entity) {
    super(db);
    this.entity = entity;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // Only the listed columns are set, and their placeholder order is the order bindHeader and
    // bindScan bind in.
    return entity == 0
        ? "INSERT INTO `security_scan_header` (`scan_time`,`analysing`,`av_analysing`,`ip_scan_valid`,`isp`,`country_iso`,`country`,`city`,`ip`,`active`) VALUES (?,?,?,?,?,?,?,?,?,?)"
        : "INSERT INTO `security_scan` (`scan_type`,`scan_result`,`active`) VALUES (?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, final T value) {
    if (entity == 0) {
      bindHeader(statement, (SecurityScanHeaderEntity) value);
    } else {
      bindScan(statement, (SecurityScanEntity) value);
    }
  }

  /** Binds the ten header columns from index 1 on; returns the next free index. */
  static int bindHeader(final SupportSQLiteStatement statement, final SecurityScanHeaderEntity h) {
    final Long time = DateConverter.toTimestamp(h.getScanTime());
    if (time == null) {
      statement.bindNull(1);
    } else {
      statement.bindLong(1, time);
    }
    // Booleans are stored as 1 for true and 0 for false.
    statement.bindLong(2, h.isAnalysing() ? 1 : 0);
    statement.bindLong(3, h.isAvAnalysing() ? 1 : 0);
    statement.bindLong(4, h.isIpScanValid() ? 1 : 0);
    bindString(statement, 5, h.getIsp());
    bindString(statement, 6, h.getCountryISO());
    bindString(statement, 7, h.getCountry());
    bindString(statement, 8, h.getCity());
    bindString(statement, 9, h.getIpAddress());
    statement.bindLong(10, h.getActive());
    // Ten columns were bound, so 11 is the next index; the header update puts its WHERE active
    // there.
    return 11;
  }

  /** Binds the three scan columns from index 1 on; returns the next free index. */
  static int bindScan(final SupportSQLiteStatement statement, final SecurityScanEntity s) {
    // The scan type is stored as its converted string, and the result as an int from
    // ScanResultConverter.
    statement.bindString(1, ScanTypeConverter.INSTANCE.toString(s.getScanType()));
    statement.bindLong(2, ScanResultConverter.INSTANCE.toInt(s.getScanResult()));
    statement.bindLong(3, s.getActive());
    // Three columns fill indexes 1 to 3; the scan-row update binds its WHERE active at 4 and
    // scan_type at 5.
    return 4;
  }

  /**
   * bindNull is used for null strings because bindString needs a value.
   */
  private static void bindString(final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }
}
