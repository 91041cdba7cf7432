/*
 * Exposes a composable lambda with no parameters that draws nothing.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.runtime.Composable

@Suppress("ClassName", "unused")
private sealed interface ModeTabsLambda1 {
    val instance: @Composable() () -> Unit get() = {}
}
