/*
 * Holds the single period navigation argument and converts it to and from a Bundle or a
 * SavedStateHandle under the key "period". Both readers apply the same rule: a missing key yields
 * "P0D", while a key that is present with a null value throws IllegalArgumentException.
 */
package com.torbelix.android.fragments.main.cm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * When the class is constructed directly, period also defaults to "P0D", matching the readers'
 * fallback.
 */
data class CmRewardsReferrerFragmentArgs(
    val period: String = "P0D"
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("period", this@CmRewardsReferrerFragmentArgs.period)
    }

    /**
     * Writes the same key as toBundle, so fromSavedStateHandle reads back what this method stores.
     */
    fun toSavedStateHandle(): SavedStateHandle = SavedStateHandle().apply {
        set("period", this@CmRewardsReferrerFragmentArgs.period)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CmRewardsReferrerFragmentArgs {
            bundle.setClassLoader(CmRewardsReferrerFragmentArgs::class.java.classLoader)
            val __period : String?
            if (bundle.containsKey("period")) {
                __period = bundle.getString("period")
                // A key that is present but null is rejected rather than defaulted, because period
                // is non-null.
                if (__period == null) {
                    throw IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value.")
                }
            } else {
                __period = "P0D"
            }
            return CmRewardsReferrerFragmentArgs(__period)
        }
        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CmRewardsReferrerFragmentArgs {
            val __period : String?
            if (savedStateHandle.contains("period")) {
                __period = savedStateHandle["period"]
                if (__period == null) {
                    throw IllegalArgumentException("Argument \"period\" is marked as non-null but was passed a null value")
                }
            } else {
                __period = "P0D"
            }
            return CmRewardsReferrerFragmentArgs(__period)
        }
    }
}
