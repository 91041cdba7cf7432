/*
 * Carries the single zoneId navigation argument for the advanced settings screen. It writes and
 * reads that argument in a Bundle or a SavedStateHandle under the key "zone_id". In both readers a
 * missing key yields -1L.
 */
package com.torbelix.android.fragments.main.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

public data class AdvancedSettingsFragmentArgs(
  public val zoneId: Long = -1L,
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("zone_id", this.zoneId)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("zone_id", this.zoneId)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): AdvancedSettingsFragmentArgs {
      bundle.setClassLoader(AdvancedSettingsFragmentArgs::class.java.classLoader)
      val __zoneId : Long
      // getLong returns 0 for an absent key, so this containsKey check is what makes a missing
      // argument read as -1L instead.
      if (bundle.containsKey("zone_id")) {
        __zoneId = bundle.getLong("zone_id")
      } else {
        __zoneId = -1L
      }
      return AdvancedSettingsFragmentArgs(__zoneId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): AdvancedSettingsFragmentArgs
        {
      val __zoneId : Long?
      if (savedStateHandle.contains("zone_id")) {
        __zoneId = savedStateHandle["zone_id"]
        // A present key holding null is rejected with IllegalArgumentException rather than
        // defaulted, because zoneId is a non-null Long.
        if (__zoneId == null) {
          throw IllegalArgumentException("Argument \"zone_id\" of type long does not support null values")
        }
      } else {
        __zoneId = -1L
      }
      return AdvancedSettingsFragmentArgs(__zoneId)
    }
  }
}
