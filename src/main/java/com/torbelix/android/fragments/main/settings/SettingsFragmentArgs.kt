/*
 * Holds three navigation arguments, zone_id, tab_id and blocked_count, and converts them to and
 * from a Bundle or a SavedStateHandle under the same three keys. Absent keys fall back to -1, -1
 * and 0, the same as the constructor defaults. Writing with toBundle and reading back with
 * fromBundle therefore gives equal args.
 */
package com.torbelix.android.fragments.main.settings

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

data class SettingsFragmentArgs(val zoneId: Long = -1, val tabId: Long = -1, val blockedCount: Int = 0 ) : NavArgs {

  companion object {
    /*
     * Builds [SettingsFragmentArgs] from a <code>Bundle</code>; missing keys take their default values
     *
     * returns [SettingsFragmentArgs] object
     */
    @JvmStatic
    fun fromBundle(bundle: Bundle): SettingsFragmentArgs {
      // Sets the bundle's class loader to this class's own loader before any value is read.
      bundle.classLoader = SettingsFragmentArgs::class.java.classLoader
      // Each key is checked with containsKey first, so a missing zone_id gives -1 rather than the
      // 0 that getLong returns for an absent key.
      val zoneId = if (bundle.containsKey("zone_id")) bundle.getLong("zone_id") else -1L
      val tabId = if (bundle.containsKey("tab_id")) bundle.getLong("tab_id") else -1L
      val blockedCount = if (bundle.containsKey("blocked_count")) bundle.getInt("blocked_count") else 0

      return SettingsFragmentArgs(zoneId, tabId, blockedCount)
    }

    @JvmStatic
    fun fromSavedStateHandle ( savedStateHandle: SavedStateHandle ): SettingsFragmentArgs {
      val zoneId :Long
      if( savedStateHandle.contains("zone_id")) {
        // A key that is present but mapped to null throws IllegalArgumentException. Only an absent
        // key takes the default, so a handle holding zone_id = null fails while an empty handle
        // gives -1.
        zoneId = savedStateHandle.get<Long>("zone_id") ?: throw IllegalArgumentException("Argument \"zone_id\" of type long does not support null values")
      } else {
        zoneId = -1
      }
      val tabId :Long
      if( savedStateHandle.contains("tab_id")) {
        tabId = savedStateHandle.get<Long>("tab_id") ?: throw IllegalArgumentException("Argument \"tab_id\" of type long does not support null values")
      } else {
        tabId = -1
      }

      val blockedCount : Int
      if( savedStateHandle.contains("blocked_count")) {
        blockedCount = savedStateHandle.get<Int>("blocked_count") ?: throw IllegalArgumentException("Argument \"blocked_count\" of type integer does not support null values")
      } else {
        blockedCount = 0
      }
      return SettingsFragmentArgs(zoneId,tabId,blockedCount)
    }
  }

  /*
   * Converts these args to a <code>Bundle</code>
   * Returns newly created <code>Bundle</code> class
   */
  fun toBundle(): Bundle {
    // All three fields are written, defaults included, so fromBundle on this result never takes
    // its fallback branch.
    val result = Bundle()
    result.putLong("zone_id",this.zoneId)
    result.putLong("tab_id",this.tabId)
    result.putInt("blocked_count",this.blockedCount)
    return result
  }

  /*
   * Converts these args to a [SavedStateHandle]
   * Returns newly created [SavedStateHandle] class
   */
  fun toSavedStateHandle(): SavedStateHandle {
    // Every key is set to a non-null value, so fromSavedStateHandle finds each one present and
    // never throws.
    val result = SavedStateHandle()
    result["zone_id"] = this.zoneId
    result["tab_id"] = this.tabId
    result["blocked_count"] = this.blockedCount
    return result
  }
}
