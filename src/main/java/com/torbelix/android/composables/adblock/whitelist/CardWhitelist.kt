/*
 * Draws a full-width, fixed-height card describing the ad-block allow list. A ConstraintLayout
 * holds the card and centers it by linking all four of its edges to the parent. The card's body is
 * a private column with a title line over a secondary description line. A preview renders the card
 * with default arguments.
 */
package com.torbelix.android.composables.adblock.whitelist

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.whitelistType

/**
 * Full-width card for the ad-block whitelist.
 *
 * @param modifier Optional modifier.
 */
@Composable
fun CardWhitelist(modifier: Modifier = Modifier) {
  // The caller's modifier comes first, so anything it sets is applied before the full width and
  // the height from whitelist_card_height.
  val constraints =
      modifier
          .fillMaxWidth()
          .height(dimensionResource(R.dimen.whitelist_card_height))
  ConstraintLayout(modifier = constraints) {
    val refId = createRef()
    // With the Material elevation overlay removed, the card shows ASBTheme.colors.surface exactly,
    // without the lighter tint dark themes add to elevated surfaces.
    CompositionLocalProvider(LocalElevationOverlay provides null) {
      Card(
          modifier =
              Modifier.padding(horizontal = dimensionResource(R.dimen.whitelist_hpadding))
                  .constrainAs(refId) {
                    // Linking both horizontal edges and both vertical edges with the default bias
                    // centers the card within the layout, and horizontal padding keeps it off the
                    // sides.
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                  },
          shape = RoundedCornerShape(dimensionResource(R.dimen.whitelistcard_corner_radius)),
          backgroundColor = ASBTheme.colors.surface,
          content = { WhitelistCardContent() },
      )
    }
  }
}

/** The card's text: the allow list's title over what it does. */
@Composable
private fun WhitelistCardContent() =
    Column(Modifier.padding(dimensionResource(R.dimen.whitelist_vpadding))) {
      Text(stringResource(R.string.adblock_allow_list), color = ASBTheme.colors.onBackground, style = whitelistType.body2)
      // This uses the same adblock_allow_ads string that the allow-ads list header shows, in the
      // secondary text color.
      Text(stringResource(R.string.adblock_allow_ads), color = ASBTheme.colors.onBackgroundSecondary, style = whitelistType.subtitle1)
    }

/** Preview of [CardWhitelist]. */
@Preview
@Composable
fun CardWhitelistPreview() {
  // No modifier is passed, so the preview shows the card at full width and the resource-defined
  // height.
  CardWhitelist()
}
