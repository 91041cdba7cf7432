/*
 * Holds the single required navigation argument, zoneId, and converts it to and from a Bundle and
 * a SavedStateHandle under the key "zoneId". Both readers throw IllegalArgumentException when the
 * key is absent because the argument has no default.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class BrowserVpnFragmentArgs(
    val zoneId: Long
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("zoneId", this.zoneId)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("zoneId", this.zoneId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrowserVpnFragmentArgs {
            // The class loader is set on the bundle before any value is read from it.
            bundle.setClassLoader(BrowserVpnFragmentArgs::class.java.classLoader)
            val __zoneId : Long
            if (bundle.containsKey("zoneId")) {
                __zoneId = bundle.getLong("zoneId")
            } else {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            return BrowserVpnFragmentArgs(__zoneId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): BrowserVpnFragmentArgs {
            // Declared nullable because a SavedStateHandle can hold null under a present key, and
            // that case is rejected below.
            val __zoneId : Long?
            if (savedStateHandle.contains("zoneId")) {
                __zoneId = savedStateHandle["zoneId"]
                if (__zoneId == null) {
                    throw IllegalArgumentException("Argument \"zoneId\" of type long does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"zoneId\" is missing and does not have an android:defaultValue")
            }
            return BrowserVpnFragmentArgs(__zoneId)
        }
    }
}
