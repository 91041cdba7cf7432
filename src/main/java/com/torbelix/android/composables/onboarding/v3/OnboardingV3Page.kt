/*
 * Holds a fixed, ordered table of onboarding steps, each pairing a header drawable and title and
 * progress-log string resources with an issue count, a flag for the final step and an inclusive
 * progress range. Callers pick an entry by its position in the companion's array, so that array's
 * order is the step order.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.torbelix.android.ui.R as AppResources

class OnboardingV3Page(
    val last: Boolean,
    val issueCount: Int,
    @DrawableRes val headerRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val processLogRes: Int,
    val startProgress: Int,
    val endProgress: Int,
) {

    /**
     * Shows only the progress range, e.g. "OnboardingPage 39 -- 68" for the second entry.
     */
    override fun toString(): String = "OnboardingPage ${startProgress} -- ${endProgress}"

    companion object {
        /**
         * The ranges run 0–38, 39–68, 69–99 and 100–100, covering 0..100 with no gaps or overlaps;
         * only the final entry sets last, and it has an issue count of 0.
         */
        val pages = arrayOf(
            OnboardingV3Page(
                false,
                1,
                AppResources.drawable.onboarding_anim_1,
                AppResources.string.splash_scan_search1,
                AppResources.string.splash_scan_action1,
                0,
                38
            ),
            OnboardingV3Page(
                false,
                2,
                AppResources.drawable.onboarding_anim_2,
                AppResources.string.splash_scan_search2,
                AppResources.string.splash_scan_action2,
                39,
                68
            ),
            OnboardingV3Page(
                false,
                3,
                AppResources.drawable.onboarding_anim_3,
                AppResources.string.splash_scan_search3,
                AppResources.string.splash_scan_action3,
                69,
                99
            ),
            OnboardingV3Page(
                true,
                0,
                AppResources.drawable.onboarding_anim_5_loop,
                AppResources.string.splash_scan_complete,
                AppResources.string.splash_continue,
                100,
                100
            )
        )
    }
}
