/*
 * Updates the icon, title, url and description of one amp_tile row by id inside a transaction. It
 * returns the number of rows changed: 1 if the id exists, 0 if not.
 */
package com.torbelix.android.amp.tiles.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

/** The suspending update of {@link AmpTileDao_Impl}; completes with the number of rows changed. */
public final class TileUpdateCallable implements Callable<Integer> {
  private final AmpTileDao_Impl dao;
  private final long id;
  private final String title;
  private final String url;
  private final String description;
  private final String icon;

  public TileUpdateCallable(final AmpTileDao_Impl dao, final long id, final String title,
      final String url, final String description, final String icon) {
    this.dao = dao;
    this.id = id;
    this.title = title;
    this.url = url;
    this.description = description;
    this.icon = icon;
  }

  @Override
  public Integer call() {
    final SupportSQLiteStatement statement = dao.__db.compileStatement(
        "UPDATE amp_tile SET image_url = ?, name = ?, click_url = ?, description = ? WHERE _id = ?");
    // Binding follows the SQL order, not the constructor order: icon goes to image_url at 1 and id
    // to the WHERE at 5. icon and description may be null and are bound as NULL.
    TileEntityAdapter.bindNullable(statement, 1, icon);
    statement.bindString(2, title);
    statement.bindString(3, url);
    TileEntityAdapter.bindNullable(statement, 4, description);
    statement.bindLong(5, id);
    dao.__db.beginTransaction();
    try {
      final int result = statement.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return result;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
