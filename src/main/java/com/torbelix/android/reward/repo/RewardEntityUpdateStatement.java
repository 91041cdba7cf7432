/*
 * Room update adapter for one reward table, with the SQL and the column binding taken from
 * RewardBinding by the variant index.
 */
package com.torbelix.android.reward.repo;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.repo.main.entities.ATentaData;

/** Update halves (by _id) of the upserts of {@link RewardsDao_Impl}: 0 deal, 1 reward history, 2 unprocessed reward. */
final class RewardEntityUpdateStatement<T> extends EntityDeletionOrUpdateAdapter<T> {
  private final int variant;

  RewardEntityUpdateStatement(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return RewardBinding.updateSql(variant);
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    // bind returns the last SET index n, so the WHERE id goes at n+1; a deal fills 1 to 12 and
    // binds its id again at 13.
    stmt.bindLong(RewardBinding.bind(stmt, entity) + 1, ((ATentaData) entity).getId());
  }
}
