/*
 * Exposes an empty composable lambda with a RowScope receiver, usable as Row content that emits no
 * children.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

@Suppress("ClassName", "unused")
private sealed interface TabItemHolderLambda1 {
    val instance: @Composable (RowScope.() -> Unit) get() = { }
}
