/*
 * Runs one favicon UPDATE inside a transaction and returns Unit for a suspending DAO method to
 * await. It takes the DAO's shared update-or-replace statement, binds file name, icon URL,
 * last-update time and id as parameters 1 to 4, and releases the statement afterwards.
 */
package com.torbelix.android.favicons;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** Runs the suspending {@link FaviconDao#updateFavicon(long, String, String, long, kotlin.coroutines.Continuation)}. */
public final class DaoCallable implements Callable<Unit> {
  private final FaviconDao_Impl dao;
  private final String fileName;
  private final String iconUrl;
  private final long lastUpdate;
  private final long id;

  public DaoCallable(final FaviconDao_Impl dao, final String fileName, final String iconUrl,
      final long lastUpdate, final long id, final int variant) {
    this.dao = dao;
    this.fileName = fileName;
    this.iconUrl = iconUrl;
    this.lastUpdate = lastUpdate;
    this.id = id;
  }

  @Override
  public Unit call() {
    final SupportSQLiteStatement stmt = dao.__updateOrReplaceStatement.acquire();
    stmt.bindString(1, fileName);
    stmt.bindString(2, iconUrl);
    stmt.bindLong(3, lastUpdate);
    stmt.bindLong(4, id);
    try {
      dao.__db.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        // The transaction is marked successful only once executeUpdateDelete returns; if it
        // throws, endTransaction rolls back.
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      // Releasing in the outer finally hands the statement back even when the transaction fails.
      dao.__updateOrReplaceStatement.release(stmt);
    }
  }
}
