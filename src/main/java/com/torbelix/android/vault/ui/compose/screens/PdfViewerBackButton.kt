/*
 * Draws a tappable back-arrow icon that runs the supplied callback when clicked.
 */
package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable

@Composable
internal fun PdfViewerBackButton(onBack: () -> Unit) {
    IconButton(onClick = onBack) {
        // Silences the deprecation warning this icon constant raises.
        @Suppress("DEPRECATION")
        Icon(Icons.Filled.ArrowBack, contentDescription = null)
    }
}
