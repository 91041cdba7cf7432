/*
 * Places the holder's proLabel lambda in a Surface that keeps all of Surface's defaults, including
 * its colour, unlike the themed wrappers elsewhere here.
 */
package com.torbelix.android.composables.commons

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

/** The pro label lambda on a default surface. */
@Suppress("ClassName")
internal class ComposableSingletonsProLabelKt2 {

    companion object {

        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                Surface(content = ComposableSingletonsProLabelKt.proLabel)
            }

    }
}
