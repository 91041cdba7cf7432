package com.torbelix.android.reward

import com.torbelix.android.feature.BrowserFeature
import com.torbelix.android.reward.apply.ApplyRewardResponse
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow

@Singleton
interface RewardManager : BrowserFeature {

    /**
     * Refresh the Rewards module.
     *
     * @param accessToken the access token
     */
    fun refresh(accessToken: String?)

    /**
     * Function used to manually load the Reward summary.
     *
     * @param accessToken the access token
     */
    fun loadRewardSummary(accessToken: String?)

    /**
     * Retrieves the reward history for the user.
     *
     * @param accessToken the access token
     */
    fun loadRewardHistory(accessToken: String?)

    /**
     * Retrieves the available deals.
     *
     * @param accessToken the access token
     */
    fun loadDeals(accessToken: String?)

    /**
     * Delete rewards for user.
     *
     * @param accessToken the access token
     */
    fun deleteRewards(accessToken: String?)

    /**
     * Apply the reward with the given code for the user.
     *
     * @param applyCallback receives the [ApplyRewardResponse]
     */
    fun applyReward(accessToken: String?, code: String, applyCallback: (ApplyRewardResponse) -> Unit)

    /**
     * Exposed as a Flow so collectors see changes in whether rewards exist, not a one-off value.
     */
    val hasRewards: Flow<Boolean>

    /**
     * The callback receives the messaging token only if the implementation produces one.
     */
    fun refreshMessagingToken(accessToken: String?, callback: ((messagingToken: String) -> Unit))

    /**
     * Implementations may complete without emitting.
     */
    fun loadHasNewReward(): Flow<Boolean>
}
