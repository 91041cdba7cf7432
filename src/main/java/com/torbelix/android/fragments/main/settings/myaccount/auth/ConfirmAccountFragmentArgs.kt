/*
 * Holds the optional confirmation-code argument for the confirm-account screen and converts it to
 * and from a Bundle or SavedStateHandle under the key "confirmation_code". A missing key and a
 * stored null both give a null code.
 */
package com.torbelix.android.fragments.main.settings.myaccount.auth

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs
import kotlin.jvm.JvmStatic

data class ConfirmAccountFragmentArgs(
    val confirmationCode: String? = null
) : NavArgs {

  fun toBundle(): Bundle {
    val result = Bundle()
    // A null code is still written under the key, so reading it back yields null.
    result.putString("confirmation_code", this.confirmationCode)
    return result
  }

  fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("confirmation_code", this.confirmationCode)
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): ConfirmAccountFragmentArgs {
      // Uses this class's loader before the bundle is read.
      bundle.classLoader = ConfirmAccountFragmentArgs::class.java.classLoader
      val __confirmationCode : String?
      if (bundle.containsKey("confirmation_code")) {
        __confirmationCode = bundle.getString("confirmation_code")
      } else {
        __confirmationCode = null
      }
      return ConfirmAccountFragmentArgs(__confirmationCode)
    }

    @JvmStatic
    fun fromSavedStateHandle(savedStateHandle: SavedStateHandle):
        ConfirmAccountFragmentArgs {
      val __confirmationCode : String?
      if (savedStateHandle.contains("confirmation_code")) {
        // Takes the stored value as a nullable String, with no type check beyond the cast.
        __confirmationCode = savedStateHandle["confirmation_code"]
      } else {
        __confirmationCode = null
      }
      return ConfirmAccountFragmentArgs(__confirmationCode)
    }
  }
}
