/*
 * Runs one argument-free write of the DAO by picking its shared statement from the variant and
 * handing it to RewardsDaoProcessRunner.run, which wraps it in a transaction.
 */
package com.torbelix.android.reward.repo;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** The argument-less @Query writes of {@link RewardsDao_Impl}: 0 clearDeals, 1 deactivateRewards, 2 clearRewards, 3 clearUnprocessed, 4 clearSummaries. */
final class RewardsDaoTransactionRunner implements Callable<Unit> {
  private final RewardsDao_Impl dao;
  private final int variant;

  RewardsDaoTransactionRunner(final RewardsDao_Impl dao, final int variant) {
    this.dao = dao;
    this.variant = variant;
  }

  @Override
  public Unit call() {
    final SharedSQLiteStatement holder;
    switch (variant) {
      case 0: holder = dao.__preparedStmtOfClearDeals; break;
      case 1: holder = dao.__preparedStmtOfDeactivateRewards; break;
      case 2: holder = dao.__preparedStmtOfClearRewards; break;
      case 3: holder = dao.__preparedStmtOfClearUnprocessed; break;
      // Any variant above 3 clears the summaries.
      default: holder = dao.__preparedStmtOfClearSummaries; break;
    }
    // The binder is null because none of these statements has a placeholder.
    return RewardsDaoProcessRunner.run(dao, holder, null);
  }
}
