/*
 * Builds the plain INSERT for a speed_dial row. Room compiles createQuery and calls bind for each
 * entity, which fills the eight placeholders in COLUMNS order through SpeedDialBinding.
 */
package com.torbelix.android.speeddial.main.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.speeddial.main.data.entity.SpeedDialEntity;

/** Insert half of the speed dial upsert in {@link CardsDao_Impl}. */
public final class EntityInsertAdapter extends EntityInsertionAdapter<SpeedDialEntity> {
  public EntityInsertAdapter(final CardsDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    // Placeholder 6 is `_id`, so an entity with id 0 stores NULL there instead of 0.
    return "INSERT INTO `speed_dial` (" + SpeedDialBinding.COLUMNS + ") VALUES (?,?,?,?,?,nullif(?, 0),?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement stmt, final SpeedDialEntity entity) {
    SpeedDialBinding.bind(stmt, entity);
  }
}
