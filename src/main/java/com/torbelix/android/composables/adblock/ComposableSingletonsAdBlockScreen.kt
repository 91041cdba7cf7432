/*
 * Holds two composable lambdas that draw section headers as items of a lazy list; each one renders
 * GlobalHeader with a string resource, the theme's accent text color and a start padding taken
 * from a dimension resource.
 */
package com.torbelix.android.composables.adblock

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.composables.commons.GlobalHeader
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

/**
 * Being vals of an object, each lambda is created once and the same instance is reused by every
 * caller that references it.
 */
object ComposableSingletonsAdBlockScreen {
  internal val optionsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    val collapsedCornerRadius =
        dimensionResource(id = R.dimen.adblock_content_padding)
    GlobalHeader(
        resString = R.string.adblock_options,
        textColor = ASBTheme.colors.accent,
        paddingStart = dimensionResource(id = R.dimen.adblock_content_margin),
    )
  }
  /**
   * Same shape as the options header, but its start padding comes from adblock_content_padding
   * rather than adblock_content_margin, so the two headers can sit at different indents.
   */
  internal val allowAdsHeaderLambda: @Composable LazyItemScope.() -> Unit = {
    val collapsedCornerRadius =
        dimensionResource(id = R.dimen.adblock_content_padding)
    GlobalHeader(
        resString = R.string.adblock_allow_ads,
        textColor = ASBTheme.colors.accent,
        paddingStart = dimensionResource(id = R.dimen.adblock_content_padding),
    )
  }
}
