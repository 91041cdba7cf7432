/*
 * Builds SQL text and statement bindings for the anti-track tables from one column table, so
 * insert, update and delete statements share a column order. tableOf maps an entity to a table
 * index, and the builders turn that index into SQL. bind and bindKey then fill the placeholders in
 * the order the builders wrote them.
 */
package com.torbelix.android.antitrack.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.antitrack.data.entity.AntiTrackStatsEntity;
import com.torbelix.android.antitrack.data.entity.ExclusionEntity;
import com.torbelix.android.antitrack.data.entity.TrackerEntity;
import com.torbelix.android.repo.DateConverter;

import java.util.Date;

/** Column lists and bindings (table column order) of the anti-track entities; the key is always _id. */
final class AntiTrackBinding {
  private AntiTrackBinding() {}

  /**
   * TABLES and COLUMNS are parallel arrays indexed by tableOf. Each column order must match the
   * bind indexes below, with _id last.
   */
  static final String[] TABLES = {"anti_track_stats", "exclusions", "trackers"};
  static final String[][] COLUMNS = {
    {"domain", "fp_attempts_blocked", "hour_stamp", "_id"},
    {"url", "type", "hour_stamp", "_id"},
    {"url", "category", "blocked_count", "level", "anti_track_stats_id", "hour_stamp", "_id"}};

  static int tableOf(final Object entity) {
    if (entity instanceof AntiTrackStatsEntity) return 0;
    if (entity instanceof ExclusionEntity) return 1;
    // Anything that is neither a stats nor an exclusion entity counts as a tracker, so an
    // unrelated object fails later with a ClassCastException in bind.
    return 2;
  }

  /**
   * For verb INSERT and table 1 this yields INSERT INTO `exclusions`
   * (`url`,`type`,`hour_stamp`,`_id`) VALUES (?,?,?,nullif(?, 0)).
   */
  static String insertSql(final String verb, final int table) {
    final StringBuilder sb = new StringBuilder(verb).append(" INTO `").append(TABLES[table]).append("` (");
    final StringBuilder values = new StringBuilder();
    final String[] columns = COLUMNS[table];
    for (int i = 0; i < columns.length; i++) {
      sb.append(i == 0 ? "`" : ",`").append(columns[i]).append('`');
      values.append(i == 0 ? "" : ",").append("_id".equals(columns[i]) ? "nullif(?, 0)" : "?");
    }
    return sb.append(") VALUES (").append(values).append(')').toString();
  }

  /**
   * For verb UPDATE and table 0 there are five placeholders: bind fills 1 to 4 and bindKey(s, 4,
   * entity) fills the WHERE at 5.
   */
  static String updateSql(final String verb, final int table) {
    final StringBuilder sb = new StringBuilder(verb).append(" `").append(TABLES[table]).append("` SET ");
    final String[] columns = COLUMNS[table];
    for (int i = 0; i < columns.length; i++) {
      sb.append(i == 0 ? "`" : ",`").append(columns[i]).append("` = ?");
    }
    return sb.append(" WHERE `_id` = ?").toString();
  }

  static String deleteSql(final int table) {
    return "DELETE FROM `" + TABLES[table] + "` WHERE `_id` = ?";
  }

  /** Binds every column from index 1; returns the number of columns bound. */
  static int bind(final AntiTrackDao_Impl dao, final SupportSQLiteStatement s, final Object entity) {
    // Each case binds in COLUMNS order and returns that row's length, which bindKey takes as
    // count. Enums are bound as strings from the DAO's converters.
    switch (tableOf(entity)) {
      case 0: {
        final AntiTrackStatsEntity e = (AntiTrackStatsEntity) entity;
        s.bindString(1, e.getDomain());
        s.bindLong(2, e.getFpAttemptsBlocked());
        date(s, 3, e.getHourStamp());
        s.bindLong(4, e.getId());
        return 4;
      }
      case 1: {
        final ExclusionEntity e = (ExclusionEntity) entity;
        s.bindString(1, e.getUrl());
        s.bindString(2, AntiTrackDao_Impl.exclusionTypeToString(e.getType()));
        date(s, 3, e.getHourStamp());
        s.bindLong(4, e.getId());
        return 4;
      }
      default: {
        final TrackerEntity e = (TrackerEntity) entity;
        s.bindString(1, e.getUrl());
        s.bindString(2, AntiTrackDao_Impl.__TrackingCategory_enumToString(dao, e.getCategory()));
        s.bindLong(3, e.getBlockedCount());
        s.bindString(4, AntiTrackDao_Impl.__TrackingLevel_enumToString(dao, e.getLevel()));
        s.bindLong(5, e.getAntiTrackStatsId());
        date(s, 6, e.getHourStamp());
        s.bindLong(7, e.getId());
        return 7;
      }
    }
  }

  /** Binds the _id key after the {@code count} bound columns. */
  static void bindKey(final SupportSQLiteStatement s, final int count, final Object entity) {
    final long id;
    switch (tableOf(entity)) {
      case 0: id = ((AntiTrackStatsEntity) entity).getId(); break;
      case 1: id = ((ExclusionEntity) entity).getId(); break;
      default: id = ((TrackerEntity) entity).getId(); break;
    }
    // After a tracker's seven columns the key lands at 8. With count 0 it lands at 1, the single
    // placeholder of deleteSql.
    s.bindLong(count + 1, id);
  }

  private static void date(final SupportSQLiteStatement s, final int index, final Date value) {
    // When DateConverter gives no timestamp, the column is bound as NULL.
    final Long time = DateConverter.toTimestamp(value);
    if (time == null) s.bindNull(index); else s.bindLong(index, time);
  }
}
