/*
 * Groups the app's named theme colors into one immutable value. Most named colors come paired with
 * an on- counterpart for content drawn over them.
 */
package com.torbelix.android.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * App-specific set of named theme colors.
 */
data class ASBColors(
  val accent: Color,
  val onAccent: Color,
  val surface: Color,
  val onSurface: Color,
  val onSurfaceSecondary: Color,
  val onSurfaceLight: Color,
  val onSurfaceDisabled: Color,
  val critical: Color,
  val attention: Color,
  val onAttention: Color,
  val background: Color,
  val onBackground: Color,
  val onBackgroundDisabled: Color,
  val onBackgroundExtraLight: Color,
  val onBackgroundLight: Color,
  val onBackgroundSecondary: Color,
  val brand: Color,
  val onBrand: Color,
  val success: Color,
  val onSuccess: Color,
  val premium: Color,
  val onPremium: Color,
  val main: Color,
  val onMain: Color,
  val statusbar: Color,
  val onStatusbar: Color,
) {
  /**
   * These are computed getters, not constructor fields. primary always equals accent, and both
   * stay out of equals, copy and componentN.
   */
  val primary: Color get() = accent
  val onPrimary: Color get() = onAccent
}
