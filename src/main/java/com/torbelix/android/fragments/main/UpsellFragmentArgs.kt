/*
 * Carries the upsell screen's single required Int argument under the key "nav_src" and converts it
 * to and from a Bundle or a SavedStateHandle. Each to-function writes the key that its matching
 * from-function reads back.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
data class UpsellFragmentArgs(
    val navSrc: Int
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putInt("nav_src", this.navSrc)
        return result
    }

    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("nav_src", this.navSrc)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpsellFragmentArgs {
            bundle.setClassLoader(UpsellFragmentArgs::class.java.classLoader)
            val __navSrc : Int
            // A missing key throws instead of falling back to a value, because navSrc has no
            // default.
            if (bundle.containsKey("nav_src")) {
                __navSrc = bundle.getInt("nav_src")
            } else {
                throw IllegalArgumentException("Required argument \"nav_src\" is missing and does not have an android:defaultValue")
            }
            return UpsellFragmentArgs(__navSrc)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): UpsellFragmentArgs {
            val __navSrc : Int?
            if (savedStateHandle.contains("nav_src")) {
                // The handle stores values without a type, so a present key that maps to null is
                // rejected here rather than reaching the non-null constructor.
                __navSrc = savedStateHandle["nav_src"]
                if (__navSrc == null) {
                    throw IllegalArgumentException("Argument \"nav_src\" of type integer does not support null values")
                }
            } else {
                throw IllegalArgumentException("Required argument \"nav_src\" is missing and does not have an android:defaultValue")
            }
            // __navSrc is smart-cast to Int here, because both null paths above throw.
            return UpsellFragmentArgs(__navSrc)
        }
    }
}
