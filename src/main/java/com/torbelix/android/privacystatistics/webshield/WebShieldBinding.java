package com.torbelix.android.privacystatistics.webshield;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Date;

/** Column bindings of {@link WebShieldStatisticsEntity} in table column order. */
final class WebShieldBinding {
  static final String TABLE = "web_shield_statistics";

  private WebShieldBinding() {}

  /** Binds hour_stamp (epoch milliseconds), malware_count and _id at 1..3; returns the next index. */
  static int bind(final SupportSQLiteStatement stmt, final WebShieldStatisticsEntity entity) {
    final Date hourStamp = entity.getHourStamp();
    if (hourStamp == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindLong(1, hourStamp.getTime());
    }
    stmt.bindLong(2, entity.getMalwareCount());
    stmt.bindLong(3, entity.getId());
    return 4;
  }
}
