/*
 * Room insert adapter for one reward table, building its SQL and bindings from RewardBinding by
 * the variant index.
 */
package com.torbelix.android.reward.repo;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/** Insert halves of the upserts of {@link RewardsDao_Impl}: 0 deal, 1 reward history, 2 unprocessed reward. */
final class RewardEntityUpsertStatement<T> extends EntityInsertionAdapter<T> {
  private final int variant;

  RewardEntityUpsertStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return RewardBinding.insertSql(variant);
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    // The returned count is not needed here: the INSERT has one placeholder per column and nothing
    // after them.
    RewardBinding.bind(stmt, entity);
  }
}
