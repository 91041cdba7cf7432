/*
 * Groups branded-app constants and exposes the top-level MESSAGING_ENABLED as a compile-time
 * constant.
 */
package com.torbelix.android.utils

class BrandedAppConstants {

  companion object {

    const val KEY_TERMS_ACCEPTED = "Key.Splash.Init.TermsAccepted"

    const val MESSAGING_ENABLED = com.torbelix.android.utils.MESSAGING_ENABLED

  }

}
