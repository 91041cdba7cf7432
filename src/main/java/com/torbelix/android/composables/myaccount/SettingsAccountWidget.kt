/*
 * Draws a full-width account header that the user can tap: a tinted profile icon, a title and an
 * optional description line, all placed in one row. The whole row calls the caller's onClickHeader
 * when tapped. Each child gets a test tag made from the tag parameter plus a fixed suffix. The
 * accent flag only changes the description's color.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.myAccountHeaderType

/**
 * The default tag gives tags such as "account_header_row". A null tag is joined by Kotlin string
 * concatenation as "null", which gives "null_row".
 */
@Composable
fun SettingsAccountWidget(
    onClickHeader: () -> Unit,
    title: String,
    description: String?,
    accent: Boolean,
    tag: String? = "account_header"
) {
    // Provides GreenRippleTheme to all the content inside, so any ripple indication resolved below
    // this point uses that theme's colors.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // The click target is this full-width Box, not the inner Row, so taps on the empty space
        // beside the text also fire onClickHeader. The interaction source is remembered so it
        // keeps its state across recompositions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = LocalIndication.current,
                    enabled = true,
                    onClick = onClickHeader,
                )
                .testTag(tag + "_row"),
        ) {
            // The end padding is zero and the start padding comes from a header dimension. The top
            // and bottom share one vertical margin, so the content sits centered vertically inside
            // the clickable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        start = dimensionResource(R.dimen.gs_header_padding),
                        top = dimensionResource(R.dimen.myaccount_vmargin),
                        end = 0.dp,
                        bottom = dimensionResource(R.dimen.myaccount_vmargin)
                    )
                    .align(Alignment.Center),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The icon has a null contentDescription, so accessibility services skip it. Its
                // tint follows the theme's onBackground color, the same color as the title.
                Image(
                    painter = painterResource(id = R.drawable.ic_profile_settings),
                    contentDescription = null,
                    modifier = Modifier
                        .testTag(tag + "_profile_icon"),
                    alignment = Alignment.Center,
                    colorFilter = ColorFilter.tint(ASBTheme.colors.onBackground)
                )

                // The small start padding sets the gap between the icon and the text. The larger
                // end padding keeps long text away from the right edge.
                Column(
                    modifier = Modifier.padding(
                        start = dimensionResource(R.dimen.myaccount_small_content_side),
                        end = dimensionResource(R.dimen.myaccount_content_side),
                    ),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = title,
                        modifier = Modifier.testTag(tag + "_title"),
                        style = myAccountHeaderType.caption,
                        color = ASBTheme.colors.onBackground
                    )

                    // Both null and "" skip the second line, leaving only the title. Inside this
                    // branch, description is smart-cast to a non-null String.
                    if (!description.isNullOrEmpty()) {
                        Text(
                            text = description,
                            modifier = Modifier.testTag(tag + "_description"),
                            style = myAccountHeaderType.subtitle1,
                            color = if (accent) {
                                ASBTheme.colors.accent
                            } else {
                                ASBTheme.colors.onBackgroundSecondary
                            }
                        )
                    }
                }
            }
        }
    }
}
