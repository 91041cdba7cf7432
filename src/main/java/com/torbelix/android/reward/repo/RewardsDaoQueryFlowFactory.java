/*
 * Runs one of the DAO's read queries and converts the cursor to the result type the variant calls
 * for, closing the cursor every time.
 */
package com.torbelix.android.reward.repo;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The flow queries of {@link RewardsDao_Impl}: 0 deals, 1 referral link, 2 reward history,
 * 3 first unprocessed reward (or null), 4 summary value (or null).
 */
@SuppressWarnings("unchecked")
final class RewardsDaoQueryFlowFactory<R> implements Callable<R> {
  private final RewardsDao_Impl dao;
  private final RoomSQLiteQuery statement;
  private final int variant;

  RewardsDaoQueryFlowFactory(final RewardsDao_Impl dao, final RoomSQLiteQuery statement, final int variant) {
    this.dao = dao;
    this.statement = statement;
    this.variant = variant;
  }

  @Override
  public R call() {
    final Cursor c = DBUtil.query(dao.__db, statement, false, null);
    try {
      switch (variant) {
        case 0: {
          // Sizing by getCount avoids regrowing the list; an empty result gives an empty list,
          // never null.
          final List<DealEntity> result = new ArrayList<>(c.getCount());
          while (c.moveToNext()) result.add(RewardBinding.readDeal(c));
          return (R) result;
        }
        case 2: {
          final List<RewardEntity> result = new ArrayList<>(c.getCount());
          while (c.moveToNext()) result.add(RewardBinding.readReward(c));
          return (R) result;
        }
        // Variants 1 and, below, 4 read column 0 of the first row only, giving null for no row or
        // a NULL value.
        case 1:
          return (R) (c.moveToFirst() && !c.isNull(0) ? c.getString(0) : null);
        case 3:
          return (R) (c.moveToFirst() ? RewardBinding.readUnprocessed(c) : null);
        // Every variant above 3 lands here and returns a Long.
        default:
          return (R) (c.moveToFirst() && !c.isNull(0) ? Long.valueOf(c.getLong(0)) : null);
      }
    } finally {
      c.close();
    }
  }

  /**
   * call may run many times with the same query, so the query is released only when this object is
   * collected.
   */
  @Override
  protected void finalize() {
    statement.release();
  }
}
