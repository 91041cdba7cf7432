/*
 * Gathers app styling: colors read from LocalAsbTheme in composable code, plus fixed dimensions.
 */
package com.torbelix.android.ui.theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object ASBTheme {
  val colors: ASBColors
    @Composable get() = LocalAsbTheme.current

  val dimensions = ASBDimensions
}

object ASBDimensions {
  val xl_8 = 8.dp
  val min_touch_size = 48.dp
}
