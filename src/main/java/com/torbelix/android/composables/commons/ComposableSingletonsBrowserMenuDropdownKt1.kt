/*
 * Shares one lambda that composes SpcButton with every argument left at its default, for the
 * dropdown holder.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** Shows a [SpcButton] with its defaults. */
@Suppress("ClassName")
internal class ComposableSingletonsBrowserMenuDropdownKt1 {

    companion object {

        @JvmField
        val INSTANCE: @Composable () -> Unit = { SpcButton() }

    }
}
