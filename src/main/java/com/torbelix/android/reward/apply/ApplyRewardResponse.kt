/*
 * Models an applyReward outcome: success with an optional Period, or failure carrying an error.
 */
package com.torbelix.android.reward.apply

import java.time.Period

sealed class ApplyRewardResponse {
    data class ApplyRewardSuccess(val period: Period?) : ApplyRewardResponse()
    data class ApplyRewardFailed(val error: ApplyRewardError) : ApplyRewardResponse()
}
