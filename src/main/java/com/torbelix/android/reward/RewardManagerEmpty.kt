/*
 * Supplies a no-op RewardManager that reports itself as unpaid and unavailable; its calls do
 * nothing and never invoke their callbacks.
 */
package com.torbelix.android.reward

import com.torbelix.android.reward.apply.ApplyRewardResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class RewardManagerEmpty : RewardManager {

    override fun refresh(accessToken: String?) { }
    override val paidFeature: Boolean
        get() = false
    override val available: Boolean
        get() = false
    /**
     * The getter builds a new flow on each access, which emits false once and completes.
     */
    override val hasRewards: Flow<Boolean>
        get() = flow {
            emit(false)
        }

    override fun loadRewardSummary(accessToken: String?) {}

    override fun loadRewardHistory(accessToken: String?) {}

    override fun loadDeals(accessToken: String?) {}

    override fun deleteRewards(accessToken: String?) {}

    override fun applyReward(accessToken: String?, code: String, applyCallback: (ApplyRewardResponse) -> Unit) {}

    override fun refreshMessagingToken(accessToken: String?, callback: (messagingToken: String) -> Unit) {}

    /**
     * Completes without emitting, so collectors get no value at all, not even false.
     */
    override fun loadHasNewReward(): Flow<Boolean> = flow {
    }
}
