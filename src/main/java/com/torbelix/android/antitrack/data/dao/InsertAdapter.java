/*
 * Room insertion adapter for the DAO's entities. The variant picks the SQL verb and is also passed
 * to AntiTrackBinding.insertSql, and each row is bound by AntiTrackBinding.bind together with the
 * DAO.
 */
package com.torbelix.android.antitrack.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts of {@link AntiTrackDao_Impl}: 0 stats (OR ABORT), 1 exclusion (OR REPLACE),
 * 2 tracker (the insert half of the tracker upsert).
 */
final class InsertAdapter<T> extends EntityInsertionAdapter<T> {
  /**
   * Indexed by variant, so only 0 to 2 are valid; any other value makes createQuery throw
   * ArrayIndexOutOfBoundsException.
   */
  private static final String[] VERB = {"INSERT OR ABORT", "INSERT OR REPLACE", "INSERT"};
  private final AntiTrackDao_Impl dao;
  private final int variant;

  InsertAdapter(final AntiTrackDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.dao = dao;
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return AntiTrackBinding.insertSql(VERB[variant], variant);
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    AntiTrackBinding.bind(dao, stmt, entity);
  }
}
