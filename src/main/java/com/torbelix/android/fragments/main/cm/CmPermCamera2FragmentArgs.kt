/*
 * Holds the one required requestCode argument for a navigation destination and moves it to and
 * from a Bundle or a SavedStateHandle under the key "requestCode". The from* factories check the
 * value on the way in, so any instance they return holds a non-null string. The to* methods write
 * it back under the same key, so a round trip through either container yields an equal value.
 */
package com.torbelix.android.fragments.main.cm

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CmPermCamera2FragmentArgs(
  val requestCode: String
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putString("requestCode", this.requestCode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("requestCode", this.requestCode)
    return result
  }

  override fun toString(): String {
    return "CmPermCamera2FragmentArgs(requestCode=${this.requestCode})"
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CmPermCamera2FragmentArgs {
      // Sets the class loader before reading, so any unparcelling of this bundle resolves classes
      // through this class's loader.
      bundle.setClassLoader(CmPermCamera2FragmentArgs::class.java.classLoader)
      // A missing key and a key mapped to null fail with different IllegalArgumentException
      // messages, and no default is ever substituted.
      val __requestCode : String?
      if (bundle.containsKey("requestCode")) {
        __requestCode = bundle.getString("requestCode")
        if (__requestCode == null) {
          throw IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
      }
      return CmPermCamera2FragmentArgs(__requestCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CmPermCamera2FragmentArgs {
      // Same checks as fromBundle, but a SavedStateHandle needs no class loader.
      val __requestCode : String?
      if (savedStateHandle.contains("requestCode")) {
        __requestCode = savedStateHandle["requestCode"]
        if (__requestCode == null) {
          throw IllegalArgumentException("Argument \"requestCode\" is marked as non-null but was passed a null value")
        }
      } else {
        throw IllegalArgumentException("Required argument \"requestCode\" is missing and does not have an android:defaultValue")
      }
      return CmPermCamera2FragmentArgs(__requestCode)
    }
  }
}
