/*
 * Provides composable content that shows the filled Add icon from the material icon set.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable

@Suppress("ClassName", "unused")
private sealed interface TabZoneFloatingButtonLambda1 {
    /**
     * The content description is null, so accessibility services get no label from this icon
     * itself.
     */
    val instance: @Composable() () -> Unit
        get() =
            {
                Icon(
                    imageVector = Icons.Filled.Add,
                    contentDescription = null
                )
            }
}
