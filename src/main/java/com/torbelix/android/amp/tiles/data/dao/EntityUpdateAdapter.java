/*
 * Provides the UPDATE half of Room's upsert for AmpTileEntity, rewriting every column, _id
 * included, on the row whose _id matches.
 */
package com.torbelix.android.amp.tiles.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.amp.tiles.data.entity.AmpTileEntity;

/** The update half of the amp_tile upsert in {@link AmpTileDao_Impl}: rewrites every column of the row with the same id. */
public final class EntityUpdateAdapter extends EntityDeletionOrUpdateAdapter<AmpTileEntity> {
  public EntityUpdateAdapter(final AmpTileDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    return "UPDATE `amp_tile` SET `_id` = ?,`cr_time` = ?,`name` = ?,`click_url` = ?,`impression_url` = ?,`favicon_id` = ?,`image_url` = ?,`description` = ?,`active` = ? WHERE `_id` = ?";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AmpTileEntity entity) {
    TileEntityAdapter.bind(statement, entity);
    // TileEntityAdapter.bind fills the nine SET values at 1 to 9, so the id is bound again at 10
    // for the WHERE clause. As a result, SET `_id` leaves the id unchanged.
    statement.bindLong(10, entity.getId());
  }
}
