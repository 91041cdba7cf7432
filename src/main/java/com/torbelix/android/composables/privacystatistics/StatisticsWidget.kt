/*
 * Draws one entry of a privacy statistics list as a flat rectangular card, with an icon on the
 * left and a title stacked over a description on the right. The caller supplies both modifiers,
 * the texts and an enabled flag. The flag only picks the colors of the icon, title and
 * description; it changes neither layout nor input handling.
 */
package com.torbelix.android.composables.privacystatistics

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.privacyStatisticsType

/**
 * Stateless: every visible value is derived from the parameters on each recomposition, so the
 * caller owns the enabled state and the texts.
 */
@Composable
fun StatisticsWidget(
    modifier: Modifier,
    iconModifier: Modifier,
    enabled: Boolean,
    title: String,
    description: String?
) {
    // fillMaxWidth is chained onto the caller's modifier rather than replacing it, so whatever the
    // caller set stays in effect.
    Card(
        modifier.fillMaxWidth(),
        shape = RectangleShape,
        backgroundColor = ASBTheme.colors.background,
        elevation = dimensionResource(AppResources.dimen.no_elevation_card),
    ) {
        Row(
            Modifier
                .fillMaxSize()
                .padding(
                    horizontal = dimensionResource(AppResources.dimen.statistics_item_horizontal_padding), vertical = dimensionResource(
                        AppResources.dimen.statistics_item_vertical_padding
                    )
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative for accessibility services.
            // Start padding is appended to the caller's iconModifier.
            Icon(
                painter = painterResource(AppResources.drawable.ic_statistics_item),
                contentDescription = null,
                modifier = iconModifier.padding(start = dimensionResource(AppResources.dimen.statistics_item_icon_padding_start)),
                tint = if (enabled) ASBTheme.colors.onBackground else ASBTheme.colors.onBackgroundDisabled
            )
            Column(
                modifier = Modifier.padding(start = dimensionResource(AppResources.dimen.statistics_item_horizontal_widget_padding)),
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = title,
                    modifier = Modifier.padding(bottom = dimensionResource(AppResources.dimen.statistics_item_text_padding_bottom)),
                    color = if (enabled) ASBTheme.colors.onBackground else ASBTheme.colors.onBackgroundDisabled,
                    style = privacyStatisticsType.body1
                )
                // A null description becomes an empty string, so this Text is still laid out under
                // the title. When disabled, copy replaces the accent's alpha with 0.7f, so an
                // opaque accent is drawn at 70% opacity.
                Text(
                    text = description ?: "",
                    color = if (enabled) ASBTheme.colors.accent else ASBTheme.colors.accent.copy(alpha = 0.7f),
                    style = privacyStatisticsType.body2
                )
            }
        }
    }
}

@Preview
@Composable
fun StatisticsWidgetPreview() {
    // The preview covers only the enabled case, with plain Modifier for both modifiers.
    StatisticsWidget(
        modifier = Modifier,
        iconModifier = Modifier,
        enabled = true,
        title = stringResource(AppResources.string.stats_settings_ads_blocked),
        description = stringResource(AppResources.string.stats_settings_ads_blocked_descr)
    )
}
