/*
 * Shares one lambda that draws Logo as a square, with width and height both taken from
 * icon_size_med.
 */
package com.torbelix.android.composables.commons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.ui.R

/** Medium-sized logo. */
@Suppress("ClassName")
internal class ComposableSingletonsLogoKt1 {

    companion object {

        /**
         * Both sides read the same dimension, so the logo stays square; for example, 40dp gives a
         * 40 by 40 logo.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                Logo(
                    modifier = Modifier,
                    width = dimensionResource(id = R.dimen.icon_size_med),
                    height = dimensionResource(id = R.dimen.icon_size_med),
                )
            }

    }
}
