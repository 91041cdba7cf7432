package com.torbelix.android.reward.repo;

import java.util.concurrent.Callable;

import kotlin.Unit;

/** setSummaryValue of {@link RewardsDao_Impl}: INSERT OR REPLACE of one summary key (the variant is not used). */
final class RewardsDaoSummaryUpdateRunner implements Callable<Unit> {
  private final RewardsDao_Impl dao;
  private final String summary;
  private final long value;

  RewardsDaoSummaryUpdateRunner(final RewardsDao_Impl dao, final String summary, final long value, final int variant) {
    this.dao = dao;
    this.summary = summary;
    this.value = value;
  }

  @Override
  public Unit call() {
    return RewardsDaoProcessRunner.run(dao, dao.__preparedStmtOfSetSummaryValue, stmt -> {
      stmt.bindString(1, summary);
      stmt.bindLong(2, value);
    });
  }
}
