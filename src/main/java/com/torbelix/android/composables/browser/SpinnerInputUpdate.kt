package com.torbelix.android.composables.browser

import androidx.compose.runtime.Composable

/**
 * SSL panel spinner content updater
 *
 * @param text The text to display
 * @param onClick Callback invoked when clicked
 * @return Composable lambda
 */
internal fun SpinnerInputUpdate(text: String,
                       onClick: () -> Unit
)
: @Composable () -> Unit
{
    // Each call returns a new lambda that captures text and onClick.
    return { SpinnerInput(text, onClick) }
}
