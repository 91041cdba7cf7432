package com.torbelix.android.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * The leading FF is the alpha byte in ARGB order, so this is fully opaque.
 */
val Black = Color(0xFF_000000)
