/*
 * Room prepared statements for the two bulk deletes on web_shield_statistics, picked by variant.
 */
package com.torbelix.android.privacystatistics.webshield;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared @Query writes of {@link WebShieldStatisticsDao_Impl}: 0 deleteOldStatistics, 1 delete. */
final class SharedSqlStatement extends SharedSQLiteStatement {
  /**
   * hour_stamp holds milliseconds, so it is divided by 1000 for unixepoch. For example, 86400000
   * becomes 86400 seconds, one day after the epoch.
   */
  private static final String[] SQL = {
    "DELETE FROM web_shield_statistics WHERE datetime(hour_stamp/1000, 'unixepoch') < datetime('now', '-30 days')",
    "DELETE FROM web_shield_statistics"};
  private final int variant;

  SharedSqlStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // variant must be 0 or 1; any other value throws when Room builds the query.
    return SQL[variant];
  }
}
