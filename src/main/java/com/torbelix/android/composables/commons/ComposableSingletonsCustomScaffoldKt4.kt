/*
 * Supplies the fourth scaffold slot, an empty lambda that adds nothing when composed.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Empty slot content. */
@Suppress("ClassName")
internal class ComposableSingletonsCustomScaffoldKt4 {

    companion object {

        @JvmField
        val INSTANCE: @Composable () -> Unit = {}

    }
}
