package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

/**
 * Navigation arguments for [PrivacyStatisticsFragment].
 *
 * @property zoneId Zone id.
 */
data class PrivacyStatisticsFragmentArgs(
    val zoneId: Long
) : NavArgs {

    /**
     * Converts navigation arguments to a bundle.
     *
     * @return A bundle with navigation arguments.
     */
    fun toBundle(): Bundle {
        return Bundle().apply {
            // This key must match the one read by fromBundle and fromSavedStateHandle.
            putLong("zone_id", zoneId)
        }
    }

    /**
     * Converts navigation arguments to a saved state handle.
     *
     * @return A saved state handle with navigation arguments.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        return SavedStateHandle().apply {
            set("zone_id", zoneId)
        }
    }

    companion object {

        /**
         * Converts a bundle to navigation arguments.
         *
         * @return [PrivacyStatisticsFragmentArgs] instance.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): PrivacyStatisticsFragmentArgs {
            // This makes any parcelled values in the bundle unmarshal with this class's loader.
            bundle.setClassLoader(PrivacyStatisticsFragmentArgs::class.java.classLoader)
            // There is no default for zoneId, so a missing key throws IllegalArgumentException
            // instead of yielding zero.
            require(bundle.containsKey("zone_id")) {
                "Required argument \"zone_id\" is missing and does not have an android:" +
                        "defaultValue"
            }
            return PrivacyStatisticsFragmentArgs(
                zoneId = bundle.getLong("zone_id")
            )
        }

        /**
         * Converts a saved state handle to navigation arguments.
         *
         * @return [PrivacyStatisticsFragmentArgs] instance.
         */
        @JvmStatic
        fun fromSavedStateHandle(
            savedStateHandle: SavedStateHandle
        ): PrivacyStatisticsFragmentArgs {
            // This checks only that the key exists. A key stored with a null value passes here and
            // is rejected by the elvis throw below.
            require(savedStateHandle.contains("zone_id")) {
                "Required argument \"zone_id\" is missing and does not have an android:" +
                        "defaultValue"
            }
            return PrivacyStatisticsFragmentArgs(
                zoneId = savedStateHandle.get<Long>("zone_id") ?: throw IllegalArgumentException(
                    "Argument \"zone_id\" of type long does not support null values"
                )
            )
        }

    }

}
