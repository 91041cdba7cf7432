/*
 * Track alpha values: fully opaque when checked, 0.28 when unchecked.
 */
package com.torbelix.android.ui.theme

import androidx.compose.runtime.Immutable

@Immutable
object ThemeConstants {
  const val checkedTrackAlpha = 1f
  const val uncheckedTrackAlpha = 0.28f
}
