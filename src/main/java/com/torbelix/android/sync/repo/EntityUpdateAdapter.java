package com.torbelix.android.sync.repo;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Updates by primary key of {@link SyncDao_Impl}: 0 marker, 1 encrypted entity (OR IGNORE),
 * 2 nigori, 5 profile, 6 flag; 3 profile and 4 favicon are the update halves of upserts.
 */
public final class EntityUpdateAdapter<T> extends EntityDeletionOrUpdateAdapter<T> {
  private static final int[] TABLE = {2, 3, 4, 0, 7, 0, 1};
  private final int variant;

  public EntityUpdateAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    final String verb = variant == 1 ? "UPDATE OR IGNORE" : variant == 3 || variant == 4 ? "UPDATE" : "UPDATE OR ABORT";
    return SyncBinding.updateSql(verb, TABLE[variant]);
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    SyncBinding.bindKeys(stmt, SyncBinding.bind(stmt, entity), entity);
  }
}
