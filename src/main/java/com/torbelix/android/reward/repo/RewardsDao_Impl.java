/*
 * Implements the rewards DAO over a Room database, covering deals, reward history, unprocessed
 * rewards and keyed summary values. The constructor prepares the write statements and upsert
 * adapters against one database. Suspending writes pass runner objects to CoroutinesRoom.execute
 * inside a transaction. Reads either return Flows that Room re-runs when a named table changes, or
 * run a blocking query and return a long.
 */
package com.torbelix.android.reward.repo;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityUpsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;


import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;




@SuppressWarnings({"unchecked", "deprecation"})
public final class RewardsDao_Impl extends RewardsDao {
  // Every statement, adapter and query in this class runs against this one database.
  public final RoomDatabase __db;

  // Built once in the constructor and held for the DAO's lifetime rather than rebuilt on each
  // call.
  public final RewardsDaoStatement __preparedStmtOfClearDeals;

  public final RewardsDaoStatement __preparedStmtOfDeactivateRewards;

  public final RewardsDaoStatement __preparedStmtOfClearRewards;

  public final RewardsDaoStatement __preparedStmtOfClearUnprocessed;

  public final RewardsDaoStatement __preparedStmtOfClearSummaries;

  public final RewardsDaoStatement __preparedStmtOfSetSummaryValue;

  public final RewardsDaoStatement __preparedStmtOfProcessReward;

  // Room's upsertion adapter pairs an insert statement with an update statement. It tries the
  // insert first and falls back to the update when the row conflicts.
  public final EntityUpsertionAdapter<UnprocessedRewardEntity> __upsertionAdapterOfUnprocessedRewardEntity;

  public final EntityUpsertionAdapter<DealEntity> __upsertionAdapterOfDealEntity;

  public final EntityUpsertionAdapter<RewardEntity> __upsertionAdapterOfRewardEntity;

  // Wires the same database into all seven statements and three adapters, so every write goes to
  // the database that the read methods query.
  public RewardsDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfClearDeals = new RewardsDaoStatement(__db, 0);
    this.__preparedStmtOfDeactivateRewards = new RewardsDaoStatement(__db, 1);
    this.__preparedStmtOfClearRewards = new RewardsDaoStatement(__db, 2);
    this.__preparedStmtOfClearUnprocessed = new RewardsDaoStatement(__db, 3);
    this.__preparedStmtOfClearSummaries = new RewardsDaoStatement(__db, 4);
    this.__preparedStmtOfSetSummaryValue = new RewardsDaoStatement(__db, 5);
    this.__preparedStmtOfProcessReward = new RewardsDaoStatement(__db, 6);
    this.__upsertionAdapterOfUnprocessedRewardEntity = new EntityUpsertionAdapter<UnprocessedRewardEntity>(new RewardEntityUpsertStatement(__db, 2),
        new RewardEntityUpdateStatement(__db, 2));
    this.__upsertionAdapterOfDealEntity = new EntityUpsertionAdapter<DealEntity>(new RewardEntityUpsertStatement(__db, 0),
        new RewardEntityUpdateStatement(__db, 0));
    this.__upsertionAdapterOfRewardEntity = new EntityUpsertionAdapter<RewardEntity>(new RewardEntityUpsertStatement(__db, 1),
        new RewardEntityUpdateStatement(__db, 1));
  }

  @Override
  public Object clearDeals(final Continuation<? super Unit> arg0) {
    // Returns Object because this is the Kotlin suspend calling convention: the value is either
    // Unit or a suspension marker. The true flag makes Room run the runner inside a transaction.
    return CoroutinesRoom.execute(__db, true, new RewardsDaoTransactionRunner(this, 0), arg0);
  }

  @Override
  public Object deactivateRewards(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoTransactionRunner(this, 1), arg0);
  }

  @Override
  public Object clearRewards(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoTransactionRunner(this, 2), arg0);
  }

  @Override
  public Object clearUnprocessed(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoTransactionRunner(this, 3), arg0);
  }

  @Override
  public Object clearSummaries(final Continuation<? super Unit> arg0) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoTransactionRunner(this, 4), arg0);
  }

  @Override
  public Object insertUnprocessedReward(final UnprocessedRewardEntity reward,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoUnprocessedInsertRunner(15, this, reward), arg1);
  }

  @Override
  public Object processReward(final long rewardId, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoProcessRunner(this, rewardId, 2), arg1);
  }

  @Override
  public Object insertDeals(final List<DealEntity> deals, final Continuation<? super Unit> arg1) {
    // The whole list is written in one transaction, so an exception part way through rolls back
    // every row of it.
    return CoroutinesRoom.execute(__db, true, new RewardsDaoListInsertRunner(this, deals, 0), arg1);
  }

  @Override
  public Object insertRewards(final List<RewardEntity> rewards,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoListInsertRunner(this, rewards, 1), arg1);
  }

  @Override
  public Object setSummaryValue(final String summary, final long value,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new RewardsDaoSummaryUpdateRunner(this, summary, value, 3), arg2);
  }

  @Override
  public Flow<List<DealEntity>> loadDeals() {
    // Only active rows are emitted. Inactive deals stay in the table but never reach observers.
    final String _sql = "SELECT * FROM deals WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction. The table array tells Room which table changes
    // re-run the query and emit a new list.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"deals"}, new RewardsDaoQueryFlowFactory(this,
        _statement, 0));
  }

  @Override
  public Flow<String> loadReferralLink() {
    // Picks one row of the user-referer deal and returns its link, or that row's user_code when
    // the link is empty, so a deal with no link still yields the code.
    final String _sql = "SELECT (CASE WHEN link = '' THEN user_code ELSE link END) FROM deals WHERE deal_code = 'user-referer' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"deals"}, new RewardsDaoQueryFlowFactory(this,
        _statement, 1));
  }

  @Override
  public Flow<List<RewardEntity>> loadRewards() {
    final String _sql = "SELECT * FROM reward_history WHERE active = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reward_history"}, new RewardsDaoQueryFlowFactory(this,
        _statement, 2));
  }

  @Override
  public Flow<UnprocessedRewardEntity> loadUnprocessedRewards() {
    final String _sql = "SELECT * FROM rewards_unprocessed";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"rewards_unprocessed"}, new RewardsDaoQueryFlowFactory(this,
        _statement, 3));
  }

  @Override
  public Flow<Long> loadSummaryValue(final String summary) {
    // COALESCE turns a stored NULL into 0, so a key that is present never yields null.
    final String _sql = "SELECT COALESCE(value, 0) FROM reward_summary WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, summary);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"reward_summary"}, new RewardsDaoQueryFlowFactory(this,
        _statement, 4));
  }

  @Override
  public long getSummaryValue(final String summary) {
    final String _sql = "SELECT COALESCE(value, 0) FROM reward_summary WHERE `key` = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, summary);
    // This read blocks. Room's check throws if the caller is inside a suspending transaction,
    // where this thread may not hold that transaction's connection.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // A missing key gives an empty cursor and is reported as 0, the same as a NULL value, so
      // callers cannot tell the two apart.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      // Both are closed on every path: the cursor holds database resources, and release returns
      // the acquired statement to Room's shared pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getMaxSummaryValueLike(final String key) {
    // LIKE lets the caller pass wildcards. For example, keys a1 = 5 and a2 = 9 with the pattern a%
    // give 9. The aggregate always yields one row, and COALESCE maps the NULL of a no-match result
    // to 0.
    final String _sql = "SELECT COALESCE(MAX(value), 0) FROM reward_summary WHERE `key` LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, key);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
