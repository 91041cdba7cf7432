/*
 * Holds the single navigation argument of the splash screen, openAfterOnboarding, and moves it in
 * and out of a Bundle or a SavedStateHandle under the key "openAfterOnboarding". That key is
 * camelCase, unlike the snake_case keys used for the security scan arguments. A missing key gives
 * -1 in both readers, matching the constructor default.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SplashFragmentArgs(
  val openAfterOnboarding: Int = -1,
): NavArgs {
  @Suppress("DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putInt("openAfterOnboarding", openAfterOnboarding)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("openAfterOnboarding", openAfterOnboarding)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SplashFragmentArgs {
      // Sets the class loader before reading, as the security scan arguments do.
      bundle.setClassLoader(SplashFragmentArgs::class.java.classLoader)
      val __openAfterOnboarding : Int
      if (bundle.containsKey("openAfterOnboarding")) {
        __openAfterOnboarding = bundle.getInt("openAfterOnboarding")
      } else {
        __openAfterOnboarding = -1
      }
      return SplashFragmentArgs(__openAfterOnboarding)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): SplashFragmentArgs {
      val __openAfterOnboarding : Int?
      if (savedStateHandle.contains("openAfterOnboarding")) {
        __openAfterOnboarding = savedStateHandle["openAfterOnboarding"]
        // A key that is present but null throws instead of defaulting, because the field is a
        // non-null Int; only an absent key becomes -1.
        if (__openAfterOnboarding == null) {
          throw IllegalArgumentException("Argument \"openAfterOnboarding\" of type integer does not support null values")
        }
      } else {
        __openAfterOnboarding = -1
      }
      return SplashFragmentArgs(__openAfterOnboarding)
    }
  }
}
