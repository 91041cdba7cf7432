package com.torbelix.android.adblock

import androidx.annotation.StringRes
import com.torbelix.android.ui.R

/**
 * Ad-blocking levels, stored by ordinal (OFF must stay first). Each names its filter list
 * "ublock-android-<name>.bin"; [title] names the level, [mode] describes it when on.
 */
enum class AdBlockProfile(@StringRes val title: Int, @StringRes val mode: Int) {
    OFF(R.string.adblock_profile_off, R.string.adblock_profile_off_mode),
    ESSENTIAL(R.string.adblock_profile_essential, R.string.adblock_profile_essential_mode),
    BALANCED(R.string.adblock_profile_balanced, R.string.adblock_profile_balanced_mode),
    STRICT(R.string.adblock_profile_strict, R.string.adblock_profile_strict_mode);

    companion object {
        /** The profile at [ordinal]; null or out of range gives OFF. */
        fun forOrdinal(ordinal: Int?): AdBlockProfile = entries.getOrNull(ordinal ?: 0) ?: OFF
    }
}
