/*
 * One adapter class serves two statements chosen by variant: 0 deletes by _id and binds only the
 * id, and 1 rewrites every column of the row with that _id.
 */
package com.torbelix.android.speeddial.main.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity;

/** Deletes (0) or replaces (1, the @Update of {@link CardsDao#update}) speed_dial rows by id. */
public final class SpeedDialEntityModificationAdapter extends EntityDeletionOrUpdateAdapter<SpeedDialEntity> {
  private final int variant;

  public SpeedDialEntityModificationAdapter(@NonNull final RoomDatabase database, final int variant) {
    super(database);
    this.variant = variant;
  }

  @Override
  @NonNull
  protected String createQuery() {
    if (variant == 0) {
      return "DELETE FROM `speed_dial` WHERE `_id` = ?";
    }
    // OR REPLACE makes a unique-constraint conflict remove the conflicting row instead of failing
    // the update.
    return "UPDATE OR REPLACE `speed_dial` SET " + SpeedDialBinding.SET_COLUMNS + " WHERE `_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final SpeedDialEntity entity) {
    if (variant == 0) {
      stmt.bindLong(1, entity.getId());
      return;
    }
    SpeedDialBinding.bind(stmt, entity);
    // Placeholders 1..8 are the SET columns and 9 is the WHERE id.
    stmt.bindLong(9, entity.getId());
  }
}
