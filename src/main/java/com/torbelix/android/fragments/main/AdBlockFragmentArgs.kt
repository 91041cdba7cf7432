/*
 * Holds the single Long navigation argument zoneId and converts it to and from a Bundle or a
 * SavedStateHandle under the key "zoneId". Both readers throw IllegalArgumentException when the
 * key is absent, because the argument has no default.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class AdBlockFragmentArgs(val zoneId: Long) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("zoneId", zoneId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("zoneId", zoneId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AdBlockFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = AdBlockFragmentArgs::class.java.classLoader
            val __zoneId : Long
            if (bundle.containsKey("zoneId")) {
                __zoneId = bundle.getLong("zoneId")
            } else {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            return AdBlockFragmentArgs(__zoneId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                AdBlockFragmentArgs {
            // Nullable because the handle hands back an untyped nullable value. A key that is
            // present but holds null is rejected here rather than unboxed into a Long.
            val __zoneId : Long?
            if (savedStateHandle.contains("zoneId")) {
                __zoneId = savedStateHandle["zoneId"]
                if (__zoneId == null) {
                    throw IllegalArgumentException("Argument \"zoneId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            return AdBlockFragmentArgs(__zoneId)
        }
    }
}
