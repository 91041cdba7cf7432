/*
 * Shares one lambda that shows GiantSwitch with checked fixed at true, while onCheckedChange
 * discards the new value.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Switched-on [GiantSwitch] that ignores changes. */
@Suppress("ClassName")
internal class ComposableSingletonsGiantSwitchKt1 {

    companion object {

        @JvmField
        val INSTANCE: @Composable () -> Unit =
            { GiantSwitch(checked = true, onCheckedChange = {}) }

    }
}
