package com.torbelix.android.reward.apply

import androidx.annotation.StringRes
import com.torbelix.android.ui.R

/** Why a promo code was not applied, with the message shown under the code field. */
enum class ApplyRewardError(@StringRes val messageRes: Int) {
    INVALID_CODE(R.string.myaccount_rewards_redeem_no_promocode),
    NETWORK(R.string.snack_error_check_connection)
}
