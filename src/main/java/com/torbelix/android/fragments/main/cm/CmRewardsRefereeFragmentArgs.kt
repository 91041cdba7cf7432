/*
 * Holds the two Int navigation arguments, monthCount and description, and converts them to and
 * from a Bundle or a SavedStateHandle under the same string keys. Writing always stores both keys;
 * reading falls back to 0 for any missing key, so fromBundle(Bundle()) yields monthCount 0 and
 * description 0.
 */
package com.torbelix.android.fragments.main.cm

import android.os.Bundle

import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class CmRewardsRefereeFragmentArgs(
    val monthCount: Int = 0,
    val description: Int = 0
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("monthCount", this.monthCount)
    result.putInt("description", this.description)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("monthCount", this.monthCount)
    result.set("description", this.description)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CmRewardsRefereeFragmentArgs {
      bundle.setClassLoader(CmRewardsRefereeFragmentArgs::class.java.classLoader)
      val __monthCount : Int
      if (bundle.containsKey("monthCount")) {
        // Bundle.getInt returns 0 when the stored value is not an Int, so a present key of the
        // wrong type also ends up as 0.
        __monthCount = bundle.getInt("monthCount")
      } else {
        __monthCount = 0
      }
      val __description : Int
      if (bundle.containsKey("description")) {
        __description = bundle.getInt("description")
      } else {
        __description = 0
      }
      return CmRewardsRefereeFragmentArgs(__monthCount, __description)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): CmRewardsRefereeFragmentArgs {
      // Nullable locals let a stored null be caught: unlike fromBundle, a key that is present but
      // holds null throws IllegalArgumentException instead of becoming 0.
      val __monthCount : Int?
      if (savedStateHandle.contains("monthCount")) {
        __monthCount = savedStateHandle["monthCount"]
        if (__monthCount == null) {
          throw IllegalArgumentException("Argument \"monthCount\" of type integer does not support null values")
        }
      } else {
        __monthCount = 0
      }
      val __description : Int?
      if (savedStateHandle.contains("description")) {
        __description = savedStateHandle["description"]
        if (__description == null) {
          throw IllegalArgumentException("Argument \"description\" of type integer does not support null values")
        }
      } else {
        __description = 0
      }
      return CmRewardsRefereeFragmentArgs(__monthCount, __description)
    }
  }
}
