/*
 * Renders a clickable card with a version line and three tappable rows of identifiers. The caller
 * supplies the identifier strings, a card click handler and a clipboard callback that takes a
 * label and a value. Each row shows its label and value through one shared format. Tapping a row
 * passes that same label and value to copyToClipboard, so the text shown and the data copied stay
 * paired. The file-level suppression lets the code use declarations deprecated at error level.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.home

import android.os.Build
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.homeScreenCardType
import com.torbelix.android.utils.Brand
import org.apache.commons.lang3.StringUtils

/**
 * Opt-in is required because the Card overload that takes onClick is experimental Material API;
 * the preview below repeats it because it calls this function.
 */
@ExperimentalMaterialApi
@Composable
fun HomeScreenVersionCard(
    onClickCard: () -> Unit,
    copyToClipboard: (String, String) -> Unit,
    crText: String,
    fbaText: String,
    fcmText: String,
) {
    // Each label is both the visible row prefix and the first argument passed to copyToClipboard,
    // so renaming one changes both.
    val crashlyticsLabel = "Crashlytics user"
    // Takes the label and then the value, so the first row shows the leading symbol followed by
    // "Crashlytics user: " and then crText.
    val rowFormat = "\u2398 %s: %s"
    val analyticsLabel = "Analytics user id"
    val messagingLabel = "Messaging token"

    Card(
        onClick = onClickCard,
        modifier = Modifier
            .padding(dimensionResource(id = R.dimen.card_component_separator)),
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.card_corner_radius)),
        backgroundColor = ASBTheme.colors.surface,
        elevation = dimensionResource(id = R.dimen.no_elevation_card)
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = dimensionResource(id = R.dimen.card_padding_horizontal),
                    top = dimensionResource(id = R.dimen.card_padding_vertical),
                    end = dimensionResource(id = R.dimen.card_padding_horizontal),
                    bottom = dimensionResource(id = R.dimen.card_padding_horizontal)
                )
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top
        ) {
            // Only the brand id and the first entry of Build.SUPPORTED_ABIS vary at runtime; the
            // rest of the version text is a fixed literal, and the newline splits it over two
            // lines.
            Text(
                text = Brand.invoke().id + " v8.1.0 / r5190 ga " + Build.SUPPORTED_ABIS[0] + "\nch126.0.6478.122",
                color = ASBTheme.colors.onSurface,
                style = homeScreenCardType.body1
            )
            // Applies GreenRippleTheme only to the three copy rows; the card and the version text
            // stay under the surrounding ripple theme.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                // Each row is a full-width button with a height taken from a dimension resource,
                // and a tap copies that row's value.
                TextButton(
                    onClick = { copyToClipboard(crashlyticsLabel, crText) },
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.version_card_clickable_text_height))
                        .fillMaxWidth()
                ) {
                    Text(
                        text = String.format(rowFormat, crashlyticsLabel, crText),
                        modifier = Modifier.fillMaxSize(),
                        color = ASBTheme.colors.onSurfaceSecondary,
                        style = homeScreenCardType.subtitle1
                    )
                }
                TextButton(
                    onClick = { copyToClipboard(analyticsLabel, fbaText) },
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.version_card_clickable_text_height))
                        .fillMaxWidth()
                ) {
                    Text(
                        text = String.format(rowFormat, analyticsLabel, fbaText),
                        modifier = Modifier.fillMaxSize(),
                        color = ASBTheme.colors.onSurfaceSecondary,
                        style = homeScreenCardType.subtitle1
                    )
                }
                // The copy action receives the full fcmText, although the row shows a shortened
                // form. StringUtils.substring clamps the end index to the string length, so a
                // 20-character token shows its first 12 characters plus an ellipsis, while the
                // preview's "fcmText" shows as "fcmText…".
                TextButton(
                    onClick = { copyToClipboard(messagingLabel, fcmText) },
                    modifier = Modifier
                        .height(dimensionResource(id = R.dimen.version_card_clickable_text_height))
                        .fillMaxWidth()
                ) {
                    // Only the start of the messaging token is shown
                    Text(
                        text = String.format(rowFormat, messagingLabel, StringUtils.substring(fcmText, 0, 12)+"\u2026"),
                        modifier = Modifier.fillMaxSize(),
                        color = ASBTheme.colors.onSurfaceSecondary,
                        style = homeScreenCardType.subtitle1
                    )
                }
            }
        }
    }
}

/**
 * A parameterless overload with the same name lets the preview tool render the card without any
 * arguments.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun HomeScreenVersionCard() {
    // Placeholder strings fill each row so its layout is visible, and the no-op callbacks make
    // taps do nothing in the preview.
    HomeScreenVersionCard(
        onClickCard = {},
        copyToClipboard = { _, _ -> },
        crText = "crText",
        fbaText = "fbaText",
        fcmText = "fcmText"
    )
}
