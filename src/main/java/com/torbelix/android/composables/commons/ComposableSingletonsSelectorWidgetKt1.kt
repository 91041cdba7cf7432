/*
 * Draws a full-width Spacer whose height comes from spc_spacer_height and whose background is the
 * theme accent, giving a solid accent bar.
 */
package com.torbelix.android.composables.commons

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/** Full-width accent-coloured spacer line. */
@Suppress("ClassName")
internal class ComposableSingletonsSelectorWidgetKt1 {

    companion object {

        /**
         * Spacer draws nothing itself, so the visible line is the accent background filling the
         * size set by fillMaxWidth and height; for example, a 2dp dimension gives a 2dp accent
         * line across the parent's width.
         */
        @JvmField
        val INSTANCE: @Composable AnimatedVisibilityScope.() -> Unit =
            {
                Spacer(
                    modifier =
                        Modifier.fillMaxWidth()
                            .height(dimensionResource(id = R.dimen.spc_spacer_height))
                            .background(ASBTheme.colors.accent)
                )
            }

    }
}
