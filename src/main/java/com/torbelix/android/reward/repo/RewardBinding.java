/*
 * Keeps the SQL layout of the three reward tables in one place, indexed 0 to 2. insertSql and
 * updateSql build statements from TABLES and COLUMNS, and bind fills their placeholders in that
 * same column order. The read methods rebuild entities from cursor rows by column name. The
 * statement adapters pass their variant index here, so an index must mean the same table in every
 * caller. Dates pass through DateConverter as longs, and periods pass through DurationConverter as
 * strings.
 */
package com.torbelix.android.reward.repo;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;
import com.torbelix.android.repo.DurationConverter;
import com.torbelix.android.repo.main.entities.ATentaData;

import java.util.Date;

/** Table names, column lists, bindings and row readers (table column order) of the reward entities. */
final class RewardBinding {
  private RewardBinding() {}

  /** 0 deals, 1 reward_history, 2 rewards_unprocessed. */
  static final String[] TABLES = {"deals", "reward_history", "rewards_unprocessed"};
  /**
   * Each row lists its table's columns in bind order: column i is placeholder i+1, so a change
   * here must be matched in bind and in the read methods.
   */
  static final String[][] COLUMNS = {
    {"_id", "active", "cr_time", "deal_code", "promo_code", "user_code", "link", "description", "duration", "period", "starts_at", "ends_at"},
    {"_id", "active", "cr_time", "deal_id", "user_id", "description", "role", "duration", "period", "starts_at", "ends_at"},
    {"_id", "active", "cr_time", "deal_id", "user_id", "description", "role", "duration"}};

  /**
   * Example for table 2: INSERT INTO `rewards_unprocessed`
   * (`_id`,`active`,`cr_time`,`deal_id`,`user_id`,`description`,`role`,`duration`) VALUES
   * (nullif(?, 0),?,?,?,?,?,?,?).
   */
  static String insertSql(final int table) {
    final StringBuilder sb = new StringBuilder("INSERT INTO `").append(TABLES[table]).append("` (");
    final StringBuilder values = new StringBuilder();
    final String[] columns = COLUMNS[table];
    for (int i = 0; i < columns.length; i++) {
      sb.append(i == 0 ? "`" : ",`").append(columns[i]).append('`');
      // nullif turns a bound id of 0 into NULL, so an entity with id 0 inserts NULL for _id rather
      // than 0.
      values.append(i == 0 ? "" : ",").append("_id".equals(columns[i]) ? "nullif(?, 0)" : "?");
    }
    return sb.append(") VALUES (").append(values).append(')').toString();
  }

  /**
   * Example for table 0: UPDATE `deals` SET `_id` = ?, and so on up to `ends_at` = ?, then WHERE
   * `_id` = ?. That gives twelve SET placeholders, with the WHERE id at index 13.
   */
  static String updateSql(final int table) {
    final StringBuilder sb = new StringBuilder("UPDATE `").append(TABLES[table]).append("` SET ");
    final String[] columns = COLUMNS[table];
    for (int i = 0; i < columns.length; i++) {
      sb.append(i == 0 ? "`" : ",`").append(columns[i]).append("` = ?");
    }
    return sb.append(" WHERE `_id` = ?").toString();
  }

  /** Binds every column from index 1; returns the number of columns bound. */
  static int bind(final SupportSQLiteStatement s, final Object entity) {
    // Every entity must extend ATentaData; the shared columns _id, active and cr_time always take
    // indexes 1 to 3.
    final ATentaData base = (ATentaData) entity;
    s.bindLong(1, base.getId());
    s.bindLong(2, base.getState());
    date(s, 3, base.getCreationTime());
    // The layout is chosen by runtime type; an entity that is neither a deal nor a reward is cast
    // to UnprocessedRewardEntity, which throws ClassCastException for any other class.
    if (entity instanceof DealEntity) {
      final DealEntity e = (DealEntity) entity;
      s.bindString(4, e.getDealCode());
      s.bindString(5, e.getPromoCode());
      s.bindString(6, e.getUserCode());
      s.bindString(7, e.getLink());
      s.bindString(8, e.getDescription());
      s.bindLong(9, e.getDuration());
      s.bindString(10, DurationConverter.INSTANCE.toString(e.getPeriod()));
      date(s, 11, e.getStartsAt());
      date(s, 12, e.getEndsAt());
      // The returned count is the last index used, so callers can bind further placeholders after
      // it.
      return 12;
    }
    if (entity instanceof RewardEntity) {
      final RewardEntity e = (RewardEntity) entity;
      s.bindLong(4, e.getDealId());
      s.bindLong(5, e.getUserId());
      s.bindString(6, e.getDescription());
      s.bindString(7, e.getRole());
      s.bindLong(8, e.getDuration());
      s.bindString(9, DurationConverter.INSTANCE.toString(e.getPeriod()));
      date(s, 10, e.getStartsAt());
      date(s, 11, e.getEndsAt());
      return 11;
    }
    final UnprocessedRewardEntity e = (UnprocessedRewardEntity) entity;
    s.bindLong(4, e.getDealId());
    s.bindLong(5, e.getUserId());
    s.bindString(6, e.getDescription());
    s.bindString(7, e.getRole());
    s.bindLong(8, e.getDuration());
    return 8;
  }

  /**
   * Columns are looked up by name, so the column order of the query does not matter, but a missing
   * column throws; active is read as a short and narrowed to a byte.
   */
  static DealEntity readDeal(final Cursor c) {
    return new DealEntity(c.getLong(col(c, "_id")), (byte) c.getShort(col(c, "active")), date(c, "cr_time"),
        c.getString(col(c, "deal_code")), c.getString(col(c, "promo_code")), c.getString(col(c, "user_code")),
        c.getString(col(c, "link")), c.getString(col(c, "description")), c.getLong(col(c, "duration")),
        DurationConverter.INSTANCE.toDuration(string(c, "period")), date(c, "starts_at"), date(c, "ends_at"));
  }

  static RewardEntity readReward(final Cursor c) {
    return new RewardEntity(c.getLong(col(c, "_id")), (byte) c.getShort(col(c, "active")), date(c, "cr_time"),
        c.getLong(col(c, "deal_id")), c.getLong(col(c, "user_id")), c.getString(col(c, "description")),
        c.getString(col(c, "role")), c.getLong(col(c, "duration")),
        DurationConverter.INSTANCE.toDuration(string(c, "period")), date(c, "starts_at"), date(c, "ends_at"));
  }

  static UnprocessedRewardEntity readUnprocessed(final Cursor c) {
    return new UnprocessedRewardEntity(c.getLong(col(c, "_id")), (byte) c.getShort(col(c, "active")),
        date(c, "cr_time"), c.getLong(col(c, "deal_id")), c.getLong(col(c, "user_id")),
        c.getString(col(c, "description")), c.getString(col(c, "role")), c.getLong(col(c, "duration")));
  }

  private static int col(final Cursor c, final String name) {
    return CursorUtil.getColumnIndexOrThrow(c, name);
  }

  private static String string(final Cursor c, final String name) {
    final int i = col(c, name);
    return c.isNull(i) ? null : c.getString(i);
  }

  /** The columns are NOT NULL DEFAULT 0; a 0 the converter maps to null is kept as the epoch. */
  private static Date date(final Cursor c, final String name) {
    final long time = c.getLong(col(c, name));
    final Date date = DateConverter.toDate(time);
    return date == null ? new Date(time) : date;
  }

  private static void date(final SupportSQLiteStatement s, final int index, final Date value) {
    final Long time = DateConverter.toTimestamp(value);
    if (time == null) s.bindNull(index); else s.bindLong(index, time);
  }
}
