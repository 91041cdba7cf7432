/*
 * Contract for reward data: streams for the history and the referral link, a queue of unprocessed
 * rewards, a count of new rewards and a rewarded-until date.
 */
package com.torbelix.android.reward.repo

import kotlinx.coroutines.flow.Flow
import java.util.Date

interface RewardsRepository {
    fun loadRewardsHistory(): Flow<List<RewardEntity>>

    fun loadReferralLink(): Flow<String>

    suspend fun processReward(reward: UnprocessedRewardEntity)

    suspend fun addUnprocessedReward(jsonString: String)

    fun loadUnprocessedRewards(): Flow<UnprocessedRewardEntity?>

    suspend fun clearUnprocessed()

    /**
     * Overrides inherit the default of 1 and cannot declare their own.
     */
    suspend fun incNewRewardCount(by: Int = 1)

    suspend fun clearNewRewardCount()

    fun loadHasNewReward(): Flow<Boolean>

    fun loadRewardedUntil(): Flow<Date?>
}
