/*
 * Room DAO over the deals, reward_history, rewards_unprocessed and reward_summary tables. Queries
 * that return a Flow emit again whenever their table changes, while suspend methods write once.
 * Deals and history are read only where active is 1.
 */
package com.torbelix.android.reward.repo

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Upsert
import kotlinx.coroutines.flow.Flow

@Dao
internal abstract class RewardsDao {
    @Query("UPDATE reward_history SET active = 0 WHERE active = 1")
    abstract suspend fun deactivateRewards()

    @Upsert
    abstract suspend fun insertRewards(rewards: List<RewardEntity>)

    @Query("SELECT * FROM reward_history WHERE active = 1")
    abstract fun loadRewards(): Flow<List<RewardEntity>>

    @Query("SELECT * FROM deals WHERE active = 1")
    abstract fun loadDeals(): Flow<List<DealEntity>>

    /**
     * Picks the 'user-referer' deal whatever its active flag, returning link, or user_code when
     * link is empty; LIMIT 1 keeps one row if several match.
     */
    @Query("SELECT (CASE WHEN link = '' THEN user_code ELSE link END) FROM deals WHERE deal_code = 'user-referer' LIMIT 1")
    abstract fun loadReferralLink(): Flow<String>

    @Upsert
    abstract suspend fun insertDeals(deals: List<DealEntity>)

    @Upsert
    abstract suspend fun insertUnprocessedReward(unprocessed: UnprocessedRewardEntity)

    /**
     * Room maps the result to the first row, or to null when the table is empty.
     */
    @Query("SELECT * FROM rewards_unprocessed")
    abstract fun loadUnprocessedRewards(): Flow<UnprocessedRewardEntity?>

    @Query("DELETE FROM rewards_unprocessed WHERE _id = :unprocessedId")
    abstract suspend fun processReward(unprocessedId: Long)

    @Query("DELETE FROM rewards_unprocessed")
    abstract suspend fun clearUnprocessed()

    /**
     * INSERT OR REPLACE overwrites an existing row only when key collides with a unique constraint
     * on reward_summary.
     */
    @Query("INSERT OR REPLACE INTO reward_summary(`key`, value) VALUES (:key, :value)")
    abstract suspend fun setSummaryValue(key: String, value: Long)

    @Query("SELECT COALESCE(value, 0) FROM reward_summary WHERE `key` = :key")
    abstract fun loadSummaryValue(key: String): Flow<Long?>

    @Query("SELECT COALESCE(value, 0) FROM reward_summary WHERE `key` = :key")
    abstract fun getSummaryValue(key: String): Long

    /**
     * MAX over no matching rows gives NULL, which COALESCE turns into 0; for example, keys
     * count1=3 and count2=7 with the pattern 'count%' give 7. This call is not suspend and blocks,
     * so it must run off the main thread.
     */
    @Query("SELECT COALESCE(MAX(value), 0) FROM reward_summary WHERE `key` LIKE :key LIMIT 1")
    abstract fun getMaxSummaryValueLike(key: String): Long

    @Transaction
    @Query("DELETE FROM deals")
    abstract suspend fun clearDeals()

    @Query("DELETE FROM reward_summary")
    abstract suspend fun clearSummaries()

    @Transaction
    @Query("DELETE FROM reward_history")
    abstract suspend fun clearRewards()
}
