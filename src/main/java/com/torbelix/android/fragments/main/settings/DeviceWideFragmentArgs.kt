/*
 * Carries one boolean navigation argument, permission_state, between this value type and the two
 * containers Android navigation uses, Bundle and SavedStateHandle. Each container has a writer
 * method and a static reader, all using the same key string. An absent key reads back as false,
 * which matches the constructor default.
 */
package com.torbelix.android.fragments.main.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class DeviceWideFragmentArgs(
  val permissionState: Boolean = false
) : NavArgs {
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putBoolean("permission_state", this.permissionState)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("permission_state", this.permissionState)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): DeviceWideFragmentArgs {
      // Sets the class loader before any read, so the Bundle unparcels with this class's loader.
      bundle.setClassLoader(DeviceWideFragmentArgs::class.java.classLoader)
      val __permissionState : Boolean
      if (bundle.containsKey("permission_state")) {
        __permissionState = bundle.getBoolean("permission_state")
      } else {
        __permissionState = false
      }
      return DeviceWideFragmentArgs(__permissionState)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): DeviceWideFragmentArgs {
      val __permissionState : Boolean?
      if (savedStateHandle.contains("permission_state")) {
        __permissionState = savedStateHandle["permission_state"]
        // A key that is present but holds null is rejected rather than defaulted: it throws here,
        // while a missing key yields false.
        if (__permissionState == null) {
          throw IllegalArgumentException("Argument \"permission_state\" of type boolean does not support null values")
        }
      } else {
        __permissionState = false
      }
      return DeviceWideFragmentArgs(__permissionState)
    }
  }
}
