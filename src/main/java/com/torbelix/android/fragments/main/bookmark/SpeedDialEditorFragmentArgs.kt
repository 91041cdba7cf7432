/*
 * Carries the editor's only navigation argument, the speed dial id, under the key "speedDial_id".
 * It converts the id to and from a Bundle or a SavedStateHandle. Both readers fall back to -1 when
 * the key is absent, which matches the constructor default.
 */
package com.torbelix.android.fragments.main.bookmark

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SpeedDialEditorFragmentArgs(
    val speedDialId: Long = -1
) : NavArgs {
    /**
     * The id is written even when it is the -1 default, so a round trip through fromBundle returns
     * the same value.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putLong("speedDial_id", this.speedDialId)
        return result
    }

    @Suppress("NAME_SHADOWING")
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result.set("speedDial_id", this.speedDialId)
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SpeedDialEditorFragmentArgs {
            bundle.setClassLoader(SpeedDialEditorFragmentArgs::class.java.classLoader)
            val __speedDialId : Long
            if (bundle.containsKey("speedDial_id")) {
                __speedDialId = bundle.getLong("speedDial_id")
            } else {
                __speedDialId = -1
            }
            return SpeedDialEditorFragmentArgs(__speedDialId)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
                SpeedDialEditorFragmentArgs {
            // Declared nullable because a SavedStateHandle can hold an explicit null under the
            // key, while Bundle.getLong returns a primitive.
            val __speedDialId : Long?
            if (savedStateHandle.contains("speedDial_id")) {
                __speedDialId = savedStateHandle["speedDial_id"]
                if (__speedDialId == null) {
                    // A key that is present with a null value is rejected instead of defaulted.
                    // For example, set("speedDial_id", null) makes this throw.
                    throw IllegalArgumentException(
                        "Argument \"speedDial_id\" of type long does not support null values")
                }
            } else {
                __speedDialId = -1
            }
            // Here __speedDialId is smart-cast to Long, because both branches leave it non-null.
            return SpeedDialEditorFragmentArgs(__speedDialId)
        }
    }
}
