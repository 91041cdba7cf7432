/*
 * Carries the single required zone_id argument for the history screen and converts it to and from
 * a Bundle or a SavedStateHandle under the same "zone_id" key. The to* methods write the key, and
 * the companion's from* methods read it back. The from* methods throw IllegalArgumentException
 * when the key is absent, so writers and readers must agree on the key text.
 */
package com.torbelix.android.fragments.main.history

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

@StabilityInferred(parameters = 1)
data class HistoryFragmentArgs(
  public val zoneId: Long,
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
    public fun fromBundle(bundle: Bundle): HistoryFragmentArgs {
      bundle.setClassLoader(HistoryFragmentArgs::class.java.classLoader)
      val __zoneId : Long
      // getLong would return 0 for a missing key, so presence is checked first to reject an absent
      // argument instead of silently yielding zone 0.
      if (bundle.containsKey("zone_id")) {
        __zoneId = bundle.getLong("zone_id")
      } else {
        throw IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue")
      }
      return HistoryFragmentArgs(__zoneId)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): HistoryFragmentArgs {
      val __zoneId : Long?
      if (savedStateHandle.contains("zone_id")) {
        __zoneId = savedStateHandle["zone_id"]
        // A SavedStateHandle can hold the key with a null value, and that is rejected because
        // zoneId is a non-null Long.
        if (__zoneId == null) {
          throw IllegalArgumentException("Argument \"zone_id\" of type long does not support null values")
        }
      } else {
        throw IllegalArgumentException("Required argument \"zone_id\" is missing and does not have an android:defaultValue")
      }
      return HistoryFragmentArgs(__zoneId)
    }
  }
}
