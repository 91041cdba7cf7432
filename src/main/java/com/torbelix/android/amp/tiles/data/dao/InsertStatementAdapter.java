/*
 * Provides the INSERT half of Room's upsert for AmpTileEntity, reusing TileEntityAdapter.bind for
 * its nine columns.
 */
package com.torbelix.android.amp.tiles.data.dao;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.amp.tiles.data.entity.AmpTileEntity;

/** The insert half of the amp_tile upsert in {@link AmpTileDao_Impl}. */
public final class InsertStatementAdapter extends EntityInsertionAdapter<AmpTileEntity> {
  public InsertStatementAdapter(final AmpTileDao_Impl dao, @NonNull final RoomDatabase database, final int variant) {
    super(database);
  }

  @Override
  @NonNull
  protected String createQuery() {
    // nullif(?, 0) turns the default id 0 into NULL, so SQLite assigns a fresh _id. An entity with
    // id 42 is stored under _id 42.
    return "INSERT INTO `amp_tile` (`_id`,`cr_time`,`name`,`click_url`,`impression_url`,`favicon_id`,`image_url`,`description`,`active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AmpTileEntity entity) {
    TileEntityAdapter.bind(statement, entity);
  }
}
