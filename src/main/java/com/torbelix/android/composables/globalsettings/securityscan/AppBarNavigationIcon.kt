/*
 * Adapts a click callback into a composable lambda that shows an IconButton calling that callback
 * when pressed.
 */
package com.torbelix.android.composables.globalsettings.securityscan

import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal class AppBarNavigationIcon(
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        IconButton(onClick = onClick) { }
    }
}
