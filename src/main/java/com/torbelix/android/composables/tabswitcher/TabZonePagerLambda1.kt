/*
 * Provides composable content that renders TabZoneSecureEmptyIndicator, called with no arguments.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.runtime.Composable

@Suppress("ClassName", "unused")
private sealed interface TabZonePagerLambda1 {
    val instance: @Composable() () -> Unit
        get() = {
            TabZoneSecureEmptyIndicator()
        }
}
