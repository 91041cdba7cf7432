/*
 * Shared Room statements for the DAO's write queries; the variant picks the SQL, and Room compiles
 * each one once and hands it out through acquire and release.
 */
package com.torbelix.android.reward.repo;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/** The prepared @Query writes of {@link RewardsDao_Impl}, one per variant in field order. */
final class RewardsDaoStatement extends SharedSQLiteStatement {
  /**
   * The index is the variant: 5 binds key and value, 6 binds the _id, and the others take no
   * arguments.
   */
  private static final String[] SQL = {
    "DELETE FROM deals",
    "UPDATE reward_history SET active = 0 WHERE active = 1",
    "DELETE FROM reward_history",
    "DELETE FROM rewards_unprocessed",
    "DELETE FROM reward_summary",
    "INSERT OR REPLACE INTO reward_summary(`key`, value) VALUES (?, ?)",
    "DELETE FROM rewards_unprocessed WHERE _id = ?"};
  private final int variant;

  RewardsDaoStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return SQL[variant];
  }
}
