package com.torbelix.android.fragments.main.settings.myaccount

import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.ui.ExperimentalComposeUiApi
import com.torbelix.android.reward.apply.ApplyRewardError
import com.torbelix.android.reward.apply.ApplyRewardResponse

/**
 * Shows the result of applying a promo code on the main thread: [mode] 0 carries the rewarded
 * period as text, 1 the [ApplyRewardResponse] whose error goes under the code field.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalComposeUiApi::class)
internal class RewardResultPoster(
    private val fragment: PromoCodeFragment,
    private val value: Any,
    private val mode: Int
) : Runnable {
    override fun run() {
        if (!fragment.isAdded) return
        if (mode == 0) {
            fragment.promoCodeViewModel.errorText = null
            Toast.makeText(fragment.requireContext(), value.toString(), Toast.LENGTH_LONG).show()
        } else {
            val error = (value as? ApplyRewardResponse.ApplyRewardFailed)?.error ?: ApplyRewardError.INVALID_CODE
            fragment.promoCodeViewModel.errorText = error.messageRes
        }
    }
}
