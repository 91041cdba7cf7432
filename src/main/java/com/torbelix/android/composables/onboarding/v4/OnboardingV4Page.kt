/*
 * Describes the onboarding pages entirely as resource IDs: each page pairs a drawable and title
 * and subtitle strings with three required bullet strings and an optional fourth. The companion
 * array is the one list of pages, built once and shared. Its order sets the page order and its
 * size the page count. Only the first entry sets bulletPoint4, so any reader of that field must
 * handle null.
 */
package com.torbelix.android.composables.onboarding.v4

import com.torbelix.android.ui.R

/**
 * Every field is a plain Int resource ID, not text or an image, so callers resolve it themselves,
 * for example with stringResource(title). Nothing here checks that image names a drawable or the
 * others name strings; a wrong kind still compiles and only shows up at lookup.
 */
class OnboardingV4Page(
    val image: Int,
    val title: Int,
    val subtitle: Int,
    val bulletPoint1: Int,
    val bulletPoint2: Int,
    val bulletPoint3: Int,
    val bulletPoint4: Int?
) {
    companion object {
        /**
         * Arguments are positional in constructor order: image, title, subtitle, then bullets 1 to
         * 4. Swapping two IDs here silently swaps them on screen. The six entries take indices 0
         * to 5.
         */
        val pages: Array<OnboardingV4Page> = arrayOf(
            OnboardingV4Page(
                R.drawable.onboarding_v4_1,
                R.string.onboardv4_no_worries,
                R.string.onboardv4_secure_wifinet,
                R.string.onboardv4_builtin_vpn,
                R.string.onboardv4_disguise_identity,
                R.string.pro_trial_simple_bullet4,
                R.string.onboardv4_dwpvpn
            ),
            OnboardingV4Page(
                R.drawable.onboarding_v4_2,
                R.string.onboardv4_annoying_ads,
                R.string.onboardv4_uninterrupted_browsing,
                R.string.onboardv4_reduce_interruptions,
                R.string.onboardv4_load_websites_faster,
                R.string.onboardv4_stop_trackers,
                null
            ),
            OnboardingV4Page(
                R.drawable.onboarding_v4_3,
                R.string.onboardv4_protect_privacy,
                R.string.onboardv4_hide_habits,
                R.string.onboardv4_downloads_private,
                R.string.onboardv4_hide_browsing_history,
                R.string.onboardv4_secure_bookmarks,
                null
            ),
            OnboardingV4Page(
                R.drawable.onboarding_v4_4,
                R.string.onboardv4_fix_vulnerabilities,
                R.string.onboardv4_fix_security_gaps,
                R.string.onboardv4_be_warned,
                R.string.onboardv4_risky_settings,
                R.string.onboardv4_privacy_risk,
                null
            ),
            OnboardingV4Page(
                R.drawable.onboarding_v4_5,
                R.string.onboardv4_your_way,
                R.string.onboardv4_unique_way,
                R.string.onboardv4_customize_settings,
                R.string.onboardv4_search_engine,
                R.string.onboardv4_group_tabs,
                null
            ),
            OnboardingV4Page(
                R.drawable.onboarding_v4_6,
                R.string.onboardv4_sync_across_devices,
                R.string.onboardv4_seamlessly_browsing,
                R.string.onboardv4_sync_history_bookmarks,
                R.string.onboardv4_multiple_devices,
                R.string.onboardv4_reset_encrypted,
                null
            )
        )
    }
}
