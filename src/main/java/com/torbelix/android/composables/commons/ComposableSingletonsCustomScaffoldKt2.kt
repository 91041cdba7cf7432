/*
 * Supplies a second empty composable lambda; composing it adds no UI.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Empty slot content. */
@Suppress("ClassName")
internal class ComposableSingletonsCustomScaffoldKt2 {

    companion object {

        @JvmField
        val INSTANCE: @Composable () -> Unit = {}

    }
}
