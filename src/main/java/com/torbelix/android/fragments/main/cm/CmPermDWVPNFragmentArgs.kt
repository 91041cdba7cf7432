/*
 * Wraps the single required String argument "requestCode" for a navigation destination and
 * converts it to and from a Bundle and a SavedStateHandle under that same key. Both factory
 * functions reject a missing key and a null value with IllegalArgumentException, so an instance
 * always holds a non-null requestCode, and each to-method's output read back by its matching
 * from-method gives an equal instance.
 */
package com.torbelix.android.fragments.main.cm

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

@StabilityInferred(parameters = 1)
data class CmPermDWVPNFragmentArgs(
    val requestCode: String
) : NavArgs {

    /**
     * Equality rests on requestCode alone, so two instances built from different Bundles that
     * carry the same string compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is CmPermDWVPNFragmentArgs) return false

        if (this.requestCode != other.requestCode) return false

        return true
    }

    /**
     * Hashes only requestCode, which keeps it consistent with equals; equal args land in the same
     * hash bucket.
     */
    override fun hashCode(): Int {
        return this.requestCode.hashCode()
    }

    override fun toString(): String {
        return "CmPermDWVPNFragmentArgs(requestCode=${this.requestCode})"
    }

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): CmPermDWVPNFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read
            // from it.
            bundle.classLoader = CmPermDWVPNFragmentArgs::class.java.classLoader
            // A missing key and a key present with a null value are told apart, and each throws
            // with its own message; neither falls back to a default.
            val task = if (bundle.containsKey("requestCode")) {
                bundle.getString("requestCode") ?: throw IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value.")
            } else {
                throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
            }
            return CmPermDWVPNFragmentArgs(task)
        }

        @JvmStatic
        fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CmPermDWVPNFragmentArgs {
            // Declared nullable so the value read under the key can be null-checked before it is
            // passed to the non-null constructor parameter.
            val task: String?
            if (savedStateHandle.contains("requestCode")) {
                task = savedStateHandle["requestCode"]
                if (task == null) {
                    throw IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value")
                }
            } else {
                throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
            }
            return CmPermDWVPNFragmentArgs(task)
        }
    }

    /**
     * Writes under the same "requestCode" key that fromBundle reads, so fromBundle(toBundle())
     * returns an equal instance.
     */
    fun toBundle(): Bundle {
        val result = Bundle()
        result.putString("requestCode", this.requestCode)
        return result
    }

    /**
     * Uses the same key as fromSavedStateHandle, so reading the result back yields an equal
     * instance.
     */
    fun toSavedStateHandle(): SavedStateHandle {
        val result = SavedStateHandle()
        result["requestCode"] = this.requestCode
        return result
    }
}
