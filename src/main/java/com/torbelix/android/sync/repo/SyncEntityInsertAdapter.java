package com.torbelix.android.sync.repo;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Inserts of {@link SyncDao_Impl}: 0 profile, 1 flag, 4 marker, 5 encrypted entity, 6 nigori,
 * 7 bookmark, 8 history (all OR IGNORE); 2 profile and 3 favicon are the insert halves of upserts.
 */
public final class SyncEntityInsertAdapter<T> extends EntityInsertionAdapter<T> {
  private static final int[] TABLE = {0, 1, 0, 7, 2, 3, 4, 5, 6};
  private final int variant;

  public SyncEntityInsertAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return SyncBinding.insertSql(variant == 2 || variant == 3 ? "INSERT" : "INSERT OR IGNORE", TABLE[variant]);
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    SyncBinding.bind(stmt, entity);
  }
}
