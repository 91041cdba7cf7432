/*
 * Upserts one unprocessed reward inside its own transaction, committing only when the upsert
 * returns.
 */
package com.torbelix.android.reward.repo;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** insertUnprocessedReward of {@link RewardsDao_Impl}: upserts one unprocessed reward (the variant is not used). */
final class RewardsDaoUnprocessedInsertRunner implements Callable<Unit> {
  private final RewardsDao_Impl dao;
  private final UnprocessedRewardEntity reward;

  RewardsDaoUnprocessedInsertRunner(final int variant, final RewardsDao_Impl dao, final UnprocessedRewardEntity reward) {
    this.dao = dao;
    this.reward = reward;
  }

  @Override
  public Unit call() {
    dao.__db.beginTransaction();
    try {
      // Room's upsert tries the insert first and, on a unique-key conflict, falls back to the
      // update adapter.
      dao.__upsertionAdapterOfUnprocessedRewardEntity.upsert(reward);
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
