package com.torbelix.android.reward.repo;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** processReward of {@link RewardsDao_Impl}: deletes the unprocessed reward of that id (the variant is not used). */
final class RewardsDaoProcessRunner implements Callable<Unit> {
  private final RewardsDao_Impl dao;
  private final long rewardId;

  RewardsDaoProcessRunner(final RewardsDao_Impl dao, final long rewardId, final int variant) {
    this.dao = dao;
    this.rewardId = rewardId;
  }

  @Override
  public Unit call() {
    return run(dao, dao.__preparedStmtOfProcessReward, stmt -> stmt.bindLong(1, rewardId));
  }

  interface Binder {
    void bind(SupportSQLiteStatement stmt);
  }

  /** Acquires the shared statement, binds it, runs it in a transaction and releases it. */
  static Unit run(final RewardsDao_Impl dao, final SharedSQLiteStatement holder, final Binder binder) {
    final SupportSQLiteStatement stmt = holder.acquire();
    try {
      if (binder != null) {
        binder.bind(stmt);
      }
      dao.__db.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        dao.__db.setTransactionSuccessful();
        return Unit.INSTANCE;
      } finally {
        dao.__db.endTransaction();
      }
    } finally {
      holder.release(stmt);
    }
  }
}
