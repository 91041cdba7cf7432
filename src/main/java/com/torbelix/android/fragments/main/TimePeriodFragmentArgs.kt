/*
 * Carries the two navigation arguments of the time-period screen, a zone id and a duration in
 * hours, and converts them to and from a Bundle or a SavedStateHandle. Both directions use the
 * same keys, "zone_id" and "duration", so an instance written by toBundle or toSavedStateHandle
 * reads back equal. Reading fails fast with IllegalArgumentException when either key is missing,
 * since neither argument has a default.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class TimePeriodFragmentArgs(
    val zoneId: Long,
    val duration: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("zone_id", this.zoneId)
        result.putInt("duration", this.duration)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["zone_id"] = this.zoneId
        result["duration"] = this.duration
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TimePeriodFragmentArgs {
            // Set before any read so that values in the bundle resolve with this class's loader.
            bundle.classLoader = TimePeriodFragmentArgs::class.java.classLoader
            val __zoneId : Long
            // The key is checked first because getLong returns 0 for a missing key instead of
            // failing.
            if (bundle.containsKey("zone_id")) {
                __zoneId = bundle.getLong("zone_id")
            } else {
                throw IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue")
            }
            val __duration : Int
            if (bundle.containsKey("duration")) {
                __duration = bundle.getInt("duration")
            } else {
                throw IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue")
            }
            return TimePeriodFragmentArgs(__zoneId, __duration)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): TimePeriodFragmentArgs {
            val __zoneId : Long?
            if (savedStateHandle.contains("zone_id")) {
                // The handle stores boxed values, so a present key can still hold null; such a
                // value is rejected rather than passed to the non-null constructor parameter.
                __zoneId = savedStateHandle["zone_id"]
                if (__zoneId == null) {
                    throw IllegalArgumentException("Argument \"zone_id\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue")
            }
            val __duration : Int?
            if (savedStateHandle.contains("duration")) {
                __duration = savedStateHandle["duration"]
                if (__duration == null) {
                    throw IllegalArgumentException("Argument \"duration\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"duration\" is missing and does not have an android:defaultValue")
            }
            // Both values are known to be non-null here, so smart casts let them reach the Long
            // and Int parameters.
            return TimePeriodFragmentArgs(__zoneId, __duration)
        }
    }
}
