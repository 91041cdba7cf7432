/*
 * Shares one lambda that composes ProLabel with all defaults; the holder's surface wrapper reuses
 * it.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable

/** [ProLabel] with its defaults. */
@Suppress("ClassName")
internal class ComposableSingletonsProLabelKt1 {

    companion object {

        @JvmField
        val INSTANCE: @Composable () -> Unit = { ProLabel() }

    }
}
