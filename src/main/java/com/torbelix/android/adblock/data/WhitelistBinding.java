package com.torbelix.android.adblock.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.DateConverter;

/** Column bindings of {@link LocalWhitelistEntity} (rule, title, cr_time) for {@link WhiteListDao_Impl}. */
final class WhitelistBinding {
  private WhitelistBinding() {}

  /** Binds rule, title and cr_time at 1..3; returns the next index. */
  static int bind(final SupportSQLiteStatement stmt, final LocalWhitelistEntity entity) {
    stmt.bindString(1, entity.getRule());
    stmt.bindString(2, entity.getTitle());
    final Long time = DateConverter.toTimestamp(entity.getCreationTime());
    if (time == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindLong(3, time);
    }
    return 4;
  }
}
