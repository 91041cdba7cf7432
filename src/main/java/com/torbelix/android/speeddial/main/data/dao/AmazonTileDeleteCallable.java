/*
 * Deletes the speed_dial rows with id 2 or 3 whose click URL matches the sponsored tile pattern,
 * in one transaction, and returns Unit to the coroutine caller.
 */
package com.torbelix.android.speeddial.main.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** The suspending {@link CardsDao#deleteAmazonTile}: removes the sponsored Amazon tiles. */
public final class AmazonTileDeleteCallable implements Callable<Unit> {
  private final CardsDao_Impl dao;

  public AmazonTileDeleteCallable(final CardsDao_Impl dao, final int variant) {
    this.dao = dao;
  }

  @Override
  public Unit call() {
    dao.__db.beginTransaction();
    try {
      final SupportSQLiteStatement stmt = dao.__db.compileStatement(
          "DELETE from speed_dial WHERE _id in (2,3) AND click_url "
          + "LIKE '%sponsored-tiles.example/amazon%'");
      try {
        stmt.executeUpdateDelete();
      } finally {
        // The statement is closed before the transaction is marked successful. An IOException from
        // close is swallowed, so it cannot skip setTransactionSuccessful and roll back the delete.
        closeQuietly(stmt);
      }
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }

  private static void closeQuietly(final SupportSQLiteStatement stmt) {
    try {
      stmt.close();
    } catch (IOException ignored) {
    }
  }
}
