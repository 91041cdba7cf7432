/*
 * Holds the two navigation arguments of the security scan screen, a zone id and a blocked count,
 * and moves them in and out of a Bundle or a SavedStateHandle under the keys "zone_id" and
 * "blocked_count". Both readers fall back to the constructor defaults of -1 and 0 when a key is
 * absent, so toBundle followed by fromBundle gives back an equal instance.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SecurityScanFragmentArgs(
  val zoneId: Long = -1,
  val blockedCount: Int = 0,
): NavArgs {
  @Suppress("DEPRECATION")
  fun toBundle(): Bundle {
    val result = Bundle()
    result.putLong("zone_id", zoneId)
    result.putInt("blocked_count", blockedCount)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("zone_id", zoneId)
    result.set("blocked_count", blockedCount)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): SecurityScanFragmentArgs {
      // The bundle's class loader is set before any value is read from it.
      bundle.setClassLoader(SecurityScanFragmentArgs::class.java.classLoader)
      val __zoneId : Long
      if (bundle.containsKey("zone_id")) {
        __zoneId = bundle.getLong("zone_id")
      } else {
        __zoneId = -1
      }
      val __blockedCount : Int
      if (bundle.containsKey("blocked_count")) {
        __blockedCount = bundle.getInt("blocked_count")
      } else {
        __blockedCount = 0
      }
      return SecurityScanFragmentArgs(__zoneId, __blockedCount)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        SecurityScanFragmentArgs {
      val __zoneId : Long?
      if (savedStateHandle.contains("zone_id")) {
        __zoneId = savedStateHandle["zone_id"]
        // A key that is present but holds null is rejected, because the non-null Long field cannot
        // take it; only a missing key falls back to -1.
        if (__zoneId == null) {
          throw IllegalArgumentException("Argument \"zone_id\" of type long does not support null values")
        }
      } else {
        __zoneId = -1
      }
      val __blockedCount : Int?
      if (savedStateHandle.contains("blocked_count")) {
        __blockedCount = savedStateHandle["blocked_count"]
        // Same rule as for the zone id: present-but-null throws, while absent gives 0.
        if (__blockedCount == null) {
          throw IllegalArgumentException("Argument \"blocked_count\" of type integer does not support null values")
        }
      } else {
        __blockedCount = 0
      }
      return SecurityScanFragmentArgs(__zoneId, __blockedCount)
    }
  }
}
