/*
 * Does nothing: every suspend method returns at once, and every Flow completes without emitting a
 * value.
 */
package com.torbelix.android.reward.repo

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.Date

internal class RewardsRepositoryEmpty : RewardsRepository {
    /**
     * A flow with an empty body completes immediately, so collect ends with no values and first()
     * throws NoSuchElementException.
     */
    override fun loadRewardsHistory(): Flow<List<RewardEntity>> = flow {}

    override fun loadReferralLink(): Flow<String> = flow {}

    override suspend fun processReward(reward: UnprocessedRewardEntity) {}

    override suspend fun addUnprocessedReward(jsonString: String) {}

    override fun loadUnprocessedRewards(): Flow<UnprocessedRewardEntity?> = flow {}

    override suspend fun clearUnprocessed() {}

    override suspend fun incNewRewardCount(by: Int) {}

    override suspend fun clearNewRewardCount() {}

    override fun loadHasNewReward(): Flow<Boolean> = flow {}

    override fun loadRewardedUntil(): Flow<Date?> = flow {}
}
