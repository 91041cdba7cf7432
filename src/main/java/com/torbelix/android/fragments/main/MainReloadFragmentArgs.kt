/*
 * Converts the zone and tab ids, both Long, between a typed object and either a Bundle or a
 * SavedStateHandle, using the keys "zone_id" and "tab_id". The to- methods write both keys. The
 * from- methods read them back and use -1 when a key is absent.
 */
package com.torbelix.android.fragments.main

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

/**
 * Both defaults are -1, the value the readers use for a missing key, so a default instance
 * round-trips unchanged.
 */
data class MainReloadFragmentArgs constructor (
   val zoneId: Long = -1,
   val tabId: Long = -1
) : NavArgs {
   // Converts this NavArgs into a Bundle that can be used as arguments to Fragment.setArguments().
   @Suppress("CanBeVal")
   fun toBundle(): Bundle {
      val result = Bundle()
      result.putLong("zone_id", this.zoneId)
      result.putLong("tab_id", this.tabId)
      return result
   }

   // Converts this NavArgs into a SavedStateHandle that can be used as arguments to "by navArgs()".
   @Suppress("CanBeVal")
   fun toSavedStateHandle(): SavedStateHandle {
      val result = SavedStateHandle()
      result.set("zone_id", this.zoneId)
      result.set("tab_id", this.tabId)
      return result
   }
   companion object {
      @JvmStatic
      fun fromBundle(bundle: Bundle): MainReloadFragmentArgs {
         bundle.setClassLoader(MainReloadFragmentArgs::class.java.classLoader)
         val __zoneId : Long
         if (bundle.containsKey("zone_id")) {
            __zoneId = bundle.getLong("zone_id")
         } else {
            // A missing key gives -1 rather than an error, so an empty Bundle yields zoneId = -1
            // and tabId = -1.
            __zoneId = -1
         }
         val __tabId : Long
         if (bundle.containsKey("tab_id")) {
            __tabId = bundle.getLong("tab_id")
         } else {
            __tabId = -1
         }
         return MainReloadFragmentArgs(__zoneId, __tabId)
      }

      @JvmStatic
      fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): MainReloadFragmentArgs {
         val __zoneId : Long?
         if (savedStateHandle.contains("zone_id")) {
            __zoneId = savedStateHandle.get<Long?>("zone_id")
            // A key that is present but holds null throws here, while a missing key still falls
            // back to -1.
            if (__zoneId == null) {
               throw IllegalArgumentException("Argument \"zone_id\" of type long does not support null values")
            }
         } else {
            __zoneId = -1
         }
         val __tabId : Long?
         if (savedStateHandle.contains("tab_id")) {
            __tabId = savedStateHandle.get<Long?>("tab_id")
            if (__tabId == null) {
               throw IllegalArgumentException("Argument \"tab_id\" of type long does not support null values")
            }
         } else {
            __tabId = -1
         }
         return MainReloadFragmentArgs(__zoneId, __tabId)
      }
   }
}
