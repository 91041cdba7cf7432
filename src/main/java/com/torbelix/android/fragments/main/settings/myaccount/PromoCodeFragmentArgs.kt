/*
 * Holds the optional promo code passed to a screen, and moves it to and from a Bundle or a
 * SavedStateHandle under the one key "promo_code". A key that is absent and a stored null both
 * come back as a null promoCode.
 */
package com.torbelix.android.fragments.main.settings.myaccount

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.NavArgs

public data class PromoCodeFragmentArgs(
  public val promoCode: String? = null
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    // The key is written even when promoCode is null, so a round trip through fromBundle still
    // gives null.
    result.putString("promo_code", this.promoCode)
    return result
  }

  public fun toSavedStateHandle(): SavedStateHandle {
    val result = SavedStateHandle()
    result.set("promo_code", this.promoCode)
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): PromoCodeFragmentArgs {
      // The class loader is set on the bundle before it is read.
      bundle.setClassLoader(PromoCodeFragmentArgs::class.java.classLoader)
      val __promoCode : String?
      if (bundle.containsKey("promo_code")) {
        __promoCode = bundle.getString("promo_code")
      } else {
        __promoCode = null
      }
      return PromoCodeFragmentArgs(__promoCode)
    }

    @JvmStatic
    public fun fromSavedStateHandle(savedStateHandle: SavedStateHandle): PromoCodeFragmentArgs {
      val __promoCode : String?
      if (savedStateHandle.contains("promo_code")) {
        // A key that is present but holds null also yields null here.
        __promoCode = savedStateHandle["promo_code"]
      } else {
        __promoCode = null
      }
      return PromoCodeFragmentArgs(__promoCode)
    }
  }
}
