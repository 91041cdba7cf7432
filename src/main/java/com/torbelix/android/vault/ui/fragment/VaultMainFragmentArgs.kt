/*
 * Carries two optional strings, path and requestCode, between navigation destinations. It converts
 * them to and from a Bundle or a SavedStateHandle under the same keys. The to-methods write both
 * keys even when a value is null. The from-methods turn an absent key into null, so a round trip
 * gives back an equal instance.
 */
package com.torbelix.android.vault.ui.fragment

import android.os.Bundle
import androidx.navigation.NavArgs
import androidx.lifecycle.SavedStateHandle
import kotlin.jvm.JvmStatic

data class VaultMainFragmentArgs(
  val path: String? =  null,
  val requestCode: String? =  null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // Null values are still stored, so the key exists and fromBundle reads it back as null.
    result.putString("path", this.path)
    result.putString("requestCode", this.requestCode)
    return result
  }

  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("path", this.path)
    result.set("requestCode", this.requestCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): VaultMainFragmentArgs {
      bundle.setClassLoader(VaultMainFragmentArgs::class.java.classLoader)
      val __path : String?
      if (bundle.containsKey("path")) {
        __path = bundle.getString("path")
      } else {
        __path = null
      }
      val __requestCode : String?
      if (bundle.containsKey("requestCode")) {
        __requestCode = bundle.getString("requestCode")
      } else {
        __requestCode = null
      }
      return VaultMainFragmentArgs(__path, __requestCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        VaultMainFragmentArgs {
      // Same rule as fromBundle: a missing key and a stored null both give null.
      val __path : String?
      if (savedStateHandle.contains("path")) {
        __path = savedStateHandle["path"]
      } else {
        __path = null
      }
      val __requestCode : String?
      if (savedStateHandle.contains("requestCode")) {
        __requestCode = savedStateHandle["requestCode"]
      } else {
        __requestCode = null
      }
      return VaultMainFragmentArgs(__path, __requestCode)
    }
  }
}
