/*
 * Deletes the one speed_dial row whose _id equals the given id, in its own transaction, and
 * returns Unit to the coroutine caller. An id with no row deletes nothing.
 */
package com.torbelix.android.speeddial.main.data.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** The suspending {@link CardsDao#delete}: removes one speed dial by id. */
public final class SpeedDialDeleteCallable implements Callable<Unit> {
  private final CardsDao_Impl dao;
  private final long id;

  public SpeedDialDeleteCallable(final CardsDao_Impl dao, final long id, final int variant) {
    this.dao = dao;
    this.id = id;
  }

  @Override
  public Unit call() {
    // The statement is compiled and bound before the transaction starts. It is closed only in the
    // innermost finally, so it is released even when endTransaction throws.
    final SupportSQLiteStatement stmt = dao.__db.compileStatement("DELETE from speed_dial WHERE _id = ?");
    stmt.bindLong(1, id);
    dao.__db.beginTransaction();
    try {
      stmt.executeUpdateDelete();
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      try {
        dao.__db.endTransaction();
      } finally {
        try {
          stmt.close();
        } catch (IOException ignored) {
        }
      }
    }
  }
}
