package com.torbelix.android.antitrack.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes and updates by _id of {@link AntiTrackDao_Impl}: 0 delete exclusion, 1 update stats,
 * 2 update tracker (OR ABORT); 3 tracker is the update half of the tracker upsert.
 */
final class DeleteOrUpdateAdapter<T> extends EntityDeletionOrUpdateAdapter<T> {
  private final AntiTrackDao_Impl dao;
  private final int variant;

  DeleteOrUpdateAdapter(final AntiTrackDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.dao = dao;
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    switch (variant) {
      case 0: return AntiTrackBinding.deleteSql(1);
      case 1: return AntiTrackBinding.updateSql("UPDATE OR ABORT", 0);
      case 2: return AntiTrackBinding.updateSql("UPDATE OR ABORT", 2);
      default: return AntiTrackBinding.updateSql("UPDATE", 2);
    }
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final T entity) {
    if (variant == 0) {
      AntiTrackBinding.bindKey(stmt, 0, entity);
    } else {
      AntiTrackBinding.bindKey(stmt, AntiTrackBinding.bind(dao, stmt, entity), entity);
    }
  }
}
