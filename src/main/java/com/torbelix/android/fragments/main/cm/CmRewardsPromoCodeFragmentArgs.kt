/*
 * Carries the single period argument and converts it to and from a Bundle or a SavedStateHandle
 * under the key "period". Both readers fall back to "P0D" when the key is missing. They throw
 * IllegalArgumentException when the key is present with a null value. As a result, toBundle
 * followed by fromBundle returns an equal object.
 */
package com.torbelix.android.fragments.main.cm

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 1)
data class CmRewardsPromoCodeFragmentArgs(
    val period: String = "P0D"
) : NavArgs {
    @Suppress("CanBeVal")
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("period", this.period)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("period", this.period)
        return result
    }

    override fun toString() =
        "CmRewardsPromoCodeFragmentArgs(period=" + this.period + ")"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CmRewardsPromoCodeFragmentArgs {
            // The class loader is set before any read, so the bundle's contents unparcel with this
            // class's loader.
            bundle.classLoader = CmRewardsPromoCodeFragmentArgs::class.java.classLoader
            return CmRewardsPromoCodeFragmentArgs(
                if (bundle.containsKey("period")) {
                    bundle.getString("period") ?: throw IllegalArgumentException(
                        "Argument \"period\" is marked as non-null but was passed a null value."
                    )
                } else {
                    "P0D"
                }
            )
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CmRewardsPromoCodeFragmentArgs {
            return CmRewardsPromoCodeFragmentArgs(
                if (savedStateHandle.contains("period")) {
                    // Same rule as fromBundle: an absent key gives "P0D", and a stored null
                    // throws.
                    savedStateHandle.get<String>("period") ?: throw IllegalArgumentException(
                        "Argument \"period\" is marked as non-null but was passed a null value"
                    )
                } else {
                    "P0D"
                }
            )
        }
    }

}
