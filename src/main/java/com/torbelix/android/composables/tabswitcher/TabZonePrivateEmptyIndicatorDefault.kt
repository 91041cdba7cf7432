/*
 * Builds the full-screen empty state shown for a private zone: a title, then a column of
 * check-marked bullet lines. Two bullets read the zone's isDeleteTabs and isDoNotTrack flags to
 * pick an on or off string, and the other bullets use fixed text. ZoneCardBulletPoint draws every
 * line, so the spacing, icon and tint of all bullets are set in one place.
 */
package com.torbelix.android.composables.tabswitcher

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.torbelix.android.repo.entities.zone.model.ZoneModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.zoneCardEmptyIndicatorPrivate as ZoneCardEmptyIndicatorPrivate

@Composable
fun TabZonePrivateEmptyIndicatorDefault(zone: ZoneModel) {
    // Items stack from the top and are centred horizontally. Padding is applied only horizontally,
    // and the test tag lets UI tests find this screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ASBTheme.colors.background)
            .padding(
                horizontal = dimensionResource(R.dimen.zone_card_padding_empty_indicator),
                vertical = 0.dp
            )
            .testTag("tabzone_private_empty"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A circular card in the accent colour, with no elevation and no content, sits above the
        // title after the top padding.
        Card(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.zone_card_padding_top)
                ),
            shape = CircleShape,
            backgroundColor = ASBTheme.colors.accent,
            elevation = dimensionResource(R.dimen.no_elevation_card),
        ) {}

        // The title is held to a single line and ends in an ellipsis if it does not fit.
        Text(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.zone_card_margin_header)
                ),
            text = stringResource(R.string.security_mode_secureprivate),
            style = ZoneCardEmptyIndicatorPrivate.caption,
            color = ASBTheme.colors.onBackground,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )

        // Only the first bullet gets extra top spacing, which separates the list from the title.
        // Later bullets are spaced by each row's own bottom padding.
        ZoneCardBulletPoint(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.zone_card_margin_header)
                ),
            text = stringResource(
                if (zone.isDeleteTabs) {
                    R.string.security_mode_bullet_history_on
                } else {
                    R.string.security_mode_bullet_history_off
                }
            )
        )

        ZoneCardBulletPoint(
            text = stringResource(R.string.security_mode_bullet_prevent_screenshots)
        )

        ZoneCardBulletPoint(
            text =  stringResource(
                if (zone.isDoNotTrack) {
                    R.string.security_mode_bullet_dnt_on
                } else {
                    R.string.security_mode_bullet_dnt_off
                }
            )
        )

        ZoneCardBulletPoint(
            text = stringResource(R.string.security_mode_bullet_https)
        )

        ZoneCardBulletPoint(
            text = stringResource(R.string.security_mode_bullet_vpn)
        )

        ZoneCardBulletPoint(
            text = stringResource(R.string.security_mode_bullet_ads)
        )

    }
}

/**
 * Draws one check-marked line of text. The caller's modifier is applied first, so its padding sits
 * outside the row's own padding and full width.
 */
@Composable
fun ZoneCardBulletPoint(
    text: String,
    modifier: Modifier = Modifier
) {
    // The start and end padding match the column's horizontal inset, and the bottom padding sets
    // the gap to the next bullet.
    Row(
        modifier = modifier
            .padding(
                start = dimensionResource(R.dimen.zone_card_padding_empty_indicator),
                end = dimensionResource(R.dimen.zone_card_padding_empty_indicator),
                bottom = dimensionResource(R.dimen.zone_card_padding_empty_indicator_bullet)
            )
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon is decorative, so it has no content description, and it is tinted in the accent
        // colour. Its end padding separates it from the text.
        Image(
            painter = painterResource(id = R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier
                .padding(
                    end = dimensionResource(R.dimen.zone_card_padding_empty_indicator_bullet)
                ),
            colorFilter = ColorFilter.tint(ASBTheme.colors.accent)
        )

        // Bullet text may wrap to at most two lines. No overflow is set, so longer text is cut
        // with the default clipping.
        Text(
            text = text,
            style = ZoneCardEmptyIndicatorPrivate.body1,
            color = ASBTheme.colors.onBackground,
            maxLines = 2,
        )
    }
}
