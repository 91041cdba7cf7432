package com.torbelix.android.ui.theme

import androidx.compose.runtime.Composable

object ASBTheme {
  val colors: ASBColors
    /**
     * Reads a composition local, so it is only callable during composition and yields the nearest
     * provided palette.
     */
    @Composable get() = LocalAsbTheme.current
}
