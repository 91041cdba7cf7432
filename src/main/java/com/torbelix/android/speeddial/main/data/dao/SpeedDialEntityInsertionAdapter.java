package com.torbelix.android.speeddial.main.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity;

/**
 * Rewrites a speed_dial row by its id: 0 aborts on a conflict, 1 is the update half of the
 * upsert in {@link CardsDao_Impl}, which the insert half has already found taken.
 */
public final class SpeedDialEntityInsertionAdapter extends EntityDeletionOrUpdateAdapter<SpeedDialEntity> {
  private final int variant;

  public SpeedDialEntityInsertionAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    return (variant == 0 ? "UPDATE OR ABORT `speed_dial` SET " : "UPDATE `speed_dial` SET ")
        + SpeedDialBinding.SET_COLUMNS + " WHERE `_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final SpeedDialEntity entity) {
    SpeedDialBinding.bind(stmt, entity);
    stmt.bindLong(9, entity.getId());
  }
}
