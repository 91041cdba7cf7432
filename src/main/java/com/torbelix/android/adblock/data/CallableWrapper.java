/*
 * Runs the two whitelist writes that a suspending DAO call hands off as a Callable, chosen by the
 * variant number. Variant 5 upserts the LocalWhitelistEntity argument, and variant 4 deletes rows
 * matching the rule string argument. Each runs inside its own transaction on the DAO's database.
 */
package com.torbelix.android.adblock.data;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * The suspending writes of {@link WhiteListDao_Impl}, each in one transaction:
 * 4 removeFromLocalWhitelist (arg: rule String), 5 addToLocalWhitelist (arg: LocalWhitelistEntity).
 */
final class CallableWrapper implements Callable<Unit> {
  private final int variant;
  private final WhiteListDao_Impl dao;
  private final Object arg;

  CallableWrapper(final int variant, final WhiteListDao_Impl dao, final Object arg) {
    this.variant = variant;
    this.dao = dao;
    this.arg = arg;
  }

  @Override
  public Unit call() throws Exception {
    // Room's upsertion adapter inserts first and updates the existing row when the rule is already
    // stored. If upsert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
    if (variant == 5) {
      dao.__db.beginTransaction();
      try {
        dao.__upsertionAdapterOfLocalWhitelistEntity.upsert((LocalWhitelistEntity) arg);
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    }
    if (variant != 4) {
      throw new IllegalStateException("Unknown whitelist write " + variant);
    }
    // The shared statement is released in the outer finally, so it goes back to the DAO even when
    // binding or the delete throws.
    final SupportSQLiteStatement _stmt = dao.__preparedStmtOfRemoveFromLocalWhitelist.acquire();
    try {
      _stmt.bindString(1, (String) arg);
      dao.__db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      dao.__preparedStmtOfRemoveFromLocalWhitelist.release(_stmt);
    }
  }
}
