/*
 * Sets active = 0 on one amp_tile row for the suspending deactivate call and returns Unit once the
 * transaction commits.
 */
package com.torbelix.android.amp.tiles.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** The suspending deactivate of {@link AmpTileDao_Impl}: sets active = 0 for one tile. */
public final class TileDeactivateCallable implements Callable<Unit> {
  private final AmpTileDao_Impl dao;
  private final long tileId;

  public TileDeactivateCallable(final AmpTileDao_Impl dao, final long tileId, final int variant) {
    this.dao = dao;
    this.tileId = tileId;
  }

  @Override
  public Unit call() {
    // A fresh statement is compiled on every call and closed in the finally after the transaction
    // ends. An IOException from close is swallowed so it cannot replace the result or the
    // exception already in flight.
    final SupportSQLiteStatement statement = dao.__db.compileStatement("UPDATE amp_tile SET active = 0 WHERE _id = ?");
    statement.bindLong(1, tileId);
    dao.__db.beginTransaction();
    try {
      statement.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
      try {
        statement.close();
      } catch (IOException ignored) {
      }
    }
  }
}
