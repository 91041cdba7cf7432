/*
 * Holds the DELETE behind removeFromLocalWhitelist as a SharedSQLiteStatement, compiled once and
 * lent out through acquire and release. The caller binds the rule at index 1, and a rule with no
 * row deletes nothing.
 */
package com.torbelix.android.adblock.data;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared @Query write of {@link WhiteListDao_Impl}: removeFromLocalWhitelist (rule = ?). */
final class SharedUpdateStatement extends SharedSQLiteStatement {
  private final int variant;

  SharedUpdateStatement(final WhiteListDao_Impl owner, @NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "DELETE FROM ab_whitelist_local WHERE rule = ?";
  }
}
