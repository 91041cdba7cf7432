/*
 * Icon button that runs the given click callback; the app bar passes onBack.
 */
package com.torbelix.android.vault.ui.compose.appbar

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

@Composable
internal fun VaultAppBarNavIcon(
    onClick: () -> Unit
) {

    IconButton(onClick = onClick) {

    }
}
