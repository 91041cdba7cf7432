/*
 * Builds the account screen's header from data and callbacks supplied by the caller, keeping no
 * state of its own beyond one remembered interaction source. A Box places an optional pro badge
 * over a clickable row that holds the profile button, the title and the description. When
 * requested, a pill-shaped row below offers two tabs, settings and rewards, and only
 * settingsSelected decides which one is filled. Clicks are only forwarded to the lambdas passed
 * in, so the caller must recompose with a new settingsSelected for the highlight to move. Every
 * test tag is built by adding a suffix to tag, and a Divider follows the header.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.myaccount

import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.avast.android.core.account.AccountState
import com.torbelix.android.composables.commons.AccountButton
import com.torbelix.android.feature.UpgradeManager
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.myAccountHeaderType
import kotlinx.coroutines.flow.SharedFlow

/**
 * Header of the account screen: a profile button with the title and an optional description,
 * an optional pro badge and optional settings / rewards tabs, followed by a divider.
 */
@ExperimentalMaterialApi
@Composable
fun MyAccountHeader(
    accountShared: SharedFlow<AccountState?>,
    accountState: AccountState?,
    showPro: Boolean,
    highlighted: Boolean = false,
    title: String,
    description: String?,
    settingsSelected: Boolean,
    showRewardsBadge: Boolean,
    onSettingsClick: () -> Unit = {},
    onRewardsClick: () -> Unit = {},
    onClickHeader: () -> Unit,
    showTabs: Boolean,
    tag: String = "my_account_widget") {
    // The tag parameter is the root of every test tag here: the default gives "my_account_widget"
    // on this column and "my_account_widget_title" on the title, so two headers on one screen need
    // distinct tags to tell their nodes apart.
    Column(modifier = Modifier.testTag(tag),
            verticalArrangement = Arrangement.Top) {
        // A Box rather than a Column, so the pro badge can be aligned to TopEnd and drawn over the
        // header row instead of taking a line of its own.
        Box(modifier = Modifier.fillMaxWidth()) {
            // Ripples created inside this provider, including the rememberRipple on the profile
            // button, take their appearance from GreenRippleTheme rather than from the surrounding
            // theme.
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                // One source is shared by the row's clickable and the profile button's clickable,
                // so a press on either is seen by both indications. Pressing anywhere in the row
                // also shows the circular ripple around the profile icon, and the reverse holds
                // too.
                val clickInteractionSource = remember { MutableInteractionSource() }
                // Main header row
                Row(modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = clickInteractionSource,
                        indication = LocalIndication.current,
                        enabled = true,
                        onClick = { onClickHeader() })
                    .align(Alignment.Center)
                    .testTag(tag + "_row"),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically) {
                    // Profile circle
                    val outerPadding = dimensionResource(id = R.dimen.gs_menu_item_padding)
                    // The profile button has its own clickable bound to the same onClickHeader, so
                    // a tap on the circle reaches the callback through the inner handler. Its
                    // unbounded ripple uses the outer box size as its radius. End padding is zero
                    // so the text column sits right against the circle.
                    AccountButton(
                        Modifier
                            .padding(start = outerPadding, top = outerPadding, end = 0.dp, bottom = outerPadding)
                            .clip(CircleShape)
                            .size(dimensionResource(id = R.dimen.myaccount_icon_outer_box_size))
                            .clickable(
                                interactionSource = clickInteractionSource,
                                indication = rememberRipple(
                                    bounded = false,
                                    radius = dimensionResource(id = R.dimen.myaccount_icon_outer_box_size)
                                ),
                                enabled = true,
                                role = Role.Button,
                                onClick = onClickHeader),
                        accountShared,
                        accountState,
                        null,
                        dimensionResource(id = R.dimen.icon_size_large),
                        painterResource(id = R.drawable.ic_profile_small),
                        dimensionResource(id = R.dimen.icon_size_med),
                        null,
                        highlighted,
                        tag + "_profile_button")

                    // Account info column
                    Column(verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
                        // Title
                        Text(text = title,
                            modifier = Modifier
                                .padding(end = dimensionResource(id = R.dimen.myaccount_content_side))
                                .testTag(tag + "_title"),
                            color = ASBTheme.colors.onBackground,
                            style = myAccountHeaderType.caption
                        )

                        // Description
                        if (description != null) {
                            // Shown only when a description is given. highlighted switches its
                            // colour from the secondary text colour to the accent colour, and the
                            // same flag is also passed to the profile button.
                            Text(text = description,
                                modifier = Modifier
                                    .padding(end = dimensionResource(id = R.dimen.myaccount_content_side))
                                    .testTag(tag + "_description"),
                                color = if (highlighted) ASBTheme.colors.accent else ASBTheme.colors.onBackgroundSecondary,
                                style = myAccountHeaderType.subtitle1
                            )
                        }
                    }
                }

                // Pro label
                if (UpgradeManager.available && showPro) {
                    // Appears only when both UpgradeManager.available and showPro are true. As a
                    // later child of the Box it is drawn on top of the row, and only its
                    // bottom-start corner is rounded, so it hangs from the header's top-end edge.
                    Text(text = stringResource(id = R.string.pro),
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .background(
                                color = ASBTheme.colors.accent,
                                shape = RoundedCornerShape(
                                    topStart = 0.dp,
                                    topEnd = 0.dp,
                                    bottomEnd = 0.dp,
                                    bottomStart = dimensionResource(id = R.dimen.myaccount_sync_pro_badge_corner)
                                )
                            )
                            .padding(dimensionResource(id = R.dimen.myaccount_sync_pro_badge_padding))
                            .testTag(tag + "_pro_badge"),
                        color = ASBTheme.colors.onAccent,
                        fontWeight = FontWeight.Bold,
                        style = myAccountHeaderType.subtitle1)
                }
            }
        }

        // With showTabs false, only the divider follows the header, and onSettingsClick,
        // onRewardsClick, settingsSelected and showRewardsBadge have no effect.
        if (showTabs) {
            CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                // Padding comes before height and background, so the track is inset from the edges
                // and exactly as tall as the buttons. The 100.dp corner exceeds half that height
                // and is clamped by Compose, which gives fully round ends.
                Row(modifier = Modifier
                    .padding(
                        start = dimensionResource(id = R.dimen.myaccount_tab_side),
                        bottom = dimensionResource(id = R.dimen.myaccount_content_side),
                        end = dimensionResource(id = R.dimen.myaccount_tab_side),
                        top = dimensionResource(id = R.dimen.myaccount_small_content_side)
                    )
                    .height(dimensionResource(id = R.dimen.myaccount_header_buttons_height))
                    .background(color = ASBTheme.colors.onBackgroundLight, shape = RoundedCornerShape(100.dp)))
                {
                    // Read once and reused for the track, both buttons and both labels, so all of
                    // them share one height.
                    val buttonHeight = dimensionResource(id = R.dimen.myaccount_header_buttons_height)
                    // Both tabs derive opposite colours from the same flag, so exactly one is
                    // filled. With settingsSelected true, settings gets the brand background and
                    // onAccent text while rewards is transparent with onBackground text; with
                    // false the two swap.
                    val settingsButtonColors = ButtonDefaults.buttonColors(
                        backgroundColor = if(settingsSelected) ASBTheme.colors.brand else Color.Transparent,
                        contentColor = if(settingsSelected) ASBTheme.colors.onAccent else ASBTheme.colors.onBackground
                    )
                    // fillMaxWidth(0.5f) takes half of the width the Row offers when this child is
                    // measured, and the Box after it fills whatever remains, so the two tabs split
                    // the track evenly.
                    TextButton(
                        onClick = { onSettingsClick() },
                        modifier = Modifier
                            .fillMaxWidth(0.5f)
                            .height(buttonHeight)
                            .testTag(tag + "_settings_button"),
                        colors = settingsButtonColors,
                        shape = RoundedCornerShape(size = 50.dp)
                    ) {
                        // Kotlin's uppercase() does not depend on the device locale, so the label
                        // is upper-cased the same way everywhere. A single line with an ellipsis
                        // stops long translations from growing the fixed-height button.
                        Text(
                            text = stringResource(id = R.string.myaccount_settings_title).uppercase(),
                            modifier = Modifier
                                .height(buttonHeight)
                                .testTag(tag + "_settings_button_text"),
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = myAccountHeaderType.button
                        )
                    }
                    // Wraps the rewards button so the gift badge can be overlaid on it. The Box
                    // takes all of the remaining width, and the button fills the Box.
                    Box(modifier = Modifier
                        .fillMaxWidth()
                        .height(buttonHeight)) {
                        val rewardsButtonColors = ButtonDefaults.buttonColors(
                            backgroundColor = if (settingsSelected) Color.Transparent else ASBTheme.colors.brand,
                            contentColor = if (settingsSelected) ASBTheme.colors.onBackground else ASBTheme.colors.onAccent
                        )
                        // This button uses a 100.dp corner while the settings button uses 50.dp.
                        // Both corners are clamped to half the button height, so both buttons
                        // render as pills as long as the height stays at or below 100.dp.
                        TextButton(
                            onClick = { onRewardsClick() },
                            modifier = Modifier
                                .height(buttonHeight)
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .testTag(tag + "_rewards_button"),
                            colors = rewardsButtonColors,
                            shape = RoundedCornerShape(size = 100.dp)
                        ) {
                            Text(
                                text = stringResource(id = R.string.myaccount_rewards).uppercase(),
                                modifier = Modifier
                                    .height(buttonHeight)
                                    .testTag(tag + "_rewards_button_text"),
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = myAccountHeaderType.button
                            )
                        }
                        // The badge is drawn after the button inside the same Box, so it sits over
                        // the button's top-end corner without shifting its label. Its
                        // contentDescription is null, so screen readers skip it.
                        if (showRewardsBadge) {
                            Image(
                                painterResource(id = R.drawable.ic_giftbox_badge),
                                contentDescription = null,
                                modifier = Modifier
                                    .align(Alignment.TopEnd)
                                    .size(dimensionResource(id = R.dimen.rewards_tab_badge_size))
                                    .testTag(tag + "_rewards_button_gift_badge"))
                        }
                    }
                }
            }
        }
    }
    // Emitted after the Column rather than inside it, so the divider is a sibling in the caller's
    // layout and carries none of the tag-based test tags. Whether it lands below the header
    // depends on the parent stacking its children vertically.
    Divider()
}

@ExperimentalMaterialApi
@Preview
@Composable
fun PreviewMyAccountHeader() {
    ASBTheme {

    }
}
