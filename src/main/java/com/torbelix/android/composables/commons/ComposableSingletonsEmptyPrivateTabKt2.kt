/*
 * Shares one lambda that shows NewPrivateTabBullet with the private mode footer text, spanning the
 * full width with vertical padding from a dimension resource.
 */
package com.torbelix.android.composables.commons

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.ui.R

/** Footer bullet of the empty private tab. */
@Suppress("ClassName")
internal class ComposableSingletonsEmptyPrivateTabKt2 {

    companion object {

        /**
         * It must be invoked with an AnimatedVisibilityScope receiver. The padding is vertical
         * only, so with an 8dp dimension, for example, the bullet gains 16dp of height and no
         * horizontal inset.
         */
        @JvmField
        val INSTANCE: @Composable AnimatedVisibilityScope.() -> Unit =
            {
                NewPrivateTabBullet(
                    modifier =
                        Modifier.fillMaxWidth()
                            .padding(
                                vertical = dimensionResource(id = R.dimen.tab_empty_card_padding),
                            ),
                    text = stringResource(id = R.string.tabs_private_mode_footer),
                )
            }

    }
}
