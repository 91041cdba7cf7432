/*
 * Converts the PIN code screen's navigation arguments between this typed pair and the two Android
 * containers, Bundle and SavedStateHandle. toBundle and toSavedStateHandle write both values under
 * the keys "action" and "reason". fromBundle and fromSavedStateHandle read them back under those
 * same keys. "action" is required and must not be null, while "reason" falls back to null.
 */
package com.torbelix.android.fragments.main.settings.pin

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PinCodeFragmentArgs(
   val action: String,
   val reason: String? = null
) : NavArgs {
   fun toBundle(): Bundle {
      val bundle: Bundle = Bundle();
      bundle.putString("action", this.action);
      // A null reason is still stored, so the "reason" key is present in every bundle built here.
      bundle.putString("reason", this.reason);
      return bundle;
   }

   public fun toSavedStateHandle(): SavedStateHandle {
      val handle: SavedStateHandle = SavedStateHandle();
      handle.set("action", this.action);
      handle.set("reason", this.reason);
      return handle;
   }

   public companion object {
      @JvmStatic
      public fun fromBundle(bundle: Bundle): PinCodeFragmentArgs {
         // Sets this class's loader on the bundle before any value is read from it.
         bundle.setClassLoader(PinCodeFragmentArgs::class.java.getClassLoader());
         // A missing key and a stored null are separate failures. Both throw
         // IllegalArgumentException, each with its own message.
         if (!bundle.containsKey("action")) {
            throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
         } else {
            val action: String? = bundle.getString("action");
            if (action == null) {
               throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value.");
            } else {
               val reason: String?;
               // An absent "reason" key and a stored null both give a null reason.
               if (bundle.containsKey("reason")) {
                  reason = bundle.getString("reason");
               } else {
                  reason = null;
               }

               return PinCodeFragmentArgs(action, reason);
            }
         }
      }

      @JvmStatic
      public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PinCodeFragmentArgs {
         // Applies the same rules as fromBundle: "action" must be present and non-null, and
         // "reason" defaults to null.
         if (!savedStateHandle.contains("action")) {
            throw IllegalArgumentException("Required argument \"action\" is missing and does not have an android:defaultValue");
         } else {
            val action: String? = savedStateHandle.get<String>("action");
            if (action == null) {
               throw IllegalArgumentException("Argument \"action\" is marked as non-null but was passed a null value");
            } else {
               val reason: String?;
               if (savedStateHandle.contains("reason")) {
                  reason = savedStateHandle.get<String>("reason");
               } else {
                  reason = null;
               }

               return PinCodeFragmentArgs(action, reason);
            }
         }
      }
   }
}
