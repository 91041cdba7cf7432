package com.torbelix.android.composables.commons.widgets

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Draws the indicator with fixed arguments on the theme background colour.
 */
private val main: @Composable () -> Unit = {
    Surface(color = ASBTheme.colors.background) {
        LinearProgressIndicator(Modifier, 45f, 45)
    }
}
