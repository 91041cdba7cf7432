/*
 * Upserts a whole list of deals or reward-history rows in one transaction, through the DAO's
 * upsertion adapter picked by the variant.
 */
package com.torbelix.android.reward.repo;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

/** The list upserts of {@link RewardsDao_Impl}: 0 insertDeals, 1 insertRewards. */
@SuppressWarnings({"unchecked", "rawtypes"})
final class RewardsDaoListInsertRunner implements Callable<Unit> {
  private final RewardsDao_Impl dao;
  private final List entities;
  private final int variant;

  RewardsDaoListInsertRunner(final RewardsDao_Impl dao, final List<?> entities, final int variant) {
    this.dao = dao;
    this.entities = entities;
    this.variant = variant;
  }

  @Override
  public Unit call() {
    dao.__db.beginTransaction();
    try {
      // Only 0 selects deals; any other variant is upserted as reward history.
      if (variant == 0) {
        dao.__upsertionAdapterOfDealEntity.upsert((Iterable<DealEntity>) entities);
      } else {
        dao.__upsertionAdapterOfRewardEntity.upsert((Iterable<RewardEntity>) entities);
      }
      // If an upsert throws, success is never marked, so endTransaction rolls back every row of
      // the list.
      dao.__db.setTransactionSuccessful();
      return Unit.INSTANCE;
    } finally {
      dao.__db.endTransaction();
    }
  }
}
