/*
 * Supplies an empty composable lambda, a slot that emits nothing when composed.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Empty slot content. */
@Suppress("ClassName")
internal class ComposableSingletonsCustomScaffoldKt1 {

    companion object {

        @JvmField
        val INSTANCE: @Composable () -> Unit = {}

    }
}
