/*
 * Wraps a shared, reusable amp_tile statement whose SQL depends on kind, together with static
 * binders that the tile adapters and update callable also call. handle acquires the statement,
 * binds one entity, runs it and releases it.
 */
package com.torbelix.android.amp.tiles.data.dao;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torbelix.android.amp.tiles.data.entity.AmpTileEntity;

/** The plain writes of {@link AmpTileDao_Impl}: 0 inserts a tile (returns its row id), 1 deletes it by id. */
public final class TileEntityAdapter extends SharedSQLiteStatement {
  private final int kind;

  public TileEntityAdapter(@NonNull final RoomDatabase database, final int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  @NonNull
  protected String createQuery() {
    // kind 0 gives the insert, and every other kind gives the delete.
    return kind == 0
        ? "INSERT OR ABORT INTO `amp_tile` (`_id`,`cr_time`,`name`,`click_url`,`impression_url`,`favicon_id`,`image_url`,`description`,`active`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"
        : "DELETE FROM `amp_tile` WHERE `_id` = ?";
  }

  static void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final AmpTileEntity entity) {
    // Indexes follow the insert column list, where nullif turns an id of 0 into NULL so a new _id
    // is generated.
    statement.bindLong(1, entity.getId());
    statement.bindLong(2, entity.getCreationTime());
    statement.bindString(3, entity.getName());
    statement.bindString(4, entity.getUrl());
    bindNullable(statement, 5, entity.getImpressionUrl());
    statement.bindLong(6, entity.getFaviconId());
    bindNullable(statement, 7, entity.getImageUrl());
    bindNullable(statement, 8, entity.getDescription());
    // SQLite has no boolean type, so active is stored as 1 for true and 0 for false.
    statement.bindLong(9, entity.getActive() ? 1 : 0);
  }

  /**
   * Binds SQL NULL for a null string and the string otherwise; used for the nullable columns.
   */
  static void bindNullable(@NonNull final SupportSQLiteStatement statement, final int index, final String value) {
    if (value == null) {
      statement.bindNull(index);
    } else {
      statement.bindString(index, value);
    }
  }

  /** Runs the statement for one tile: the new row id for an insert, the deleted row count for a delete. */
  public long handle(@NonNull final AmpTileEntity entity) {
    final SupportSQLiteStatement statement = acquire();
    try {
      if (kind == 0) {
        bind(statement, entity);
        // executeInsert returns the new row's id, or -1 when no row was inserted.
        return statement.executeInsert();
      }
      // The delete binds only the id, at its single placeholder.
      statement.bindLong(1, entity.getId());
      return statement.executeUpdateDelete();
    } finally {
      release(statement);
    }
  }
}
