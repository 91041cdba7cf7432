package com.torbelix.android.vault.ui.compose.screens

import androidx.compose.runtime.MutableState

/**
 * Tap handler on the page background: toggle the chrome visibility.
 */
internal class ImageViewerPageTapHandler(private val isUiVisible: MutableState<Boolean>) : () -> Unit {
    override operator fun invoke() {
        // Each tap flips the flag. This is a State write, so its readers recompose.
        isUiVisible.value = !isUiVisible.value
    }
}
