/*
 * Draws the secure-private mode drawable as a decorative Image, sized and padded from dimension
 * resources and tinted with the theme's on-background colour.
 */
package com.torbelix.android.composables.commons

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/** Private-mode icon tinted with the on-background colour. */
@Suppress("ClassName")
internal class ComposableSingletonsEmptyPrivateTabKt1 {

    companion object {

        /**
         * size comes before padding, so the padding is taken from inside the
         * icon_size_large_padded box; for example, a 48dp size with 8dp padding leaves 32dp for
         * the drawable. A null contentDescription keeps the image out of accessibility
         * announcements.
         */
        @JvmField
        val INSTANCE: @Composable () -> Unit =
            {
                Image(
                    modifier =
                        Modifier.size(dimensionResource(id = R.dimen.icon_size_large_padded))
                            .padding(dimensionResource(id = R.dimen.tab_empty_card_padding)),
                    painter = painterResource(R.drawable.ic_mode_secureprivate),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(ASBTheme.colors.onBackground),
                )
            }

    }
}
