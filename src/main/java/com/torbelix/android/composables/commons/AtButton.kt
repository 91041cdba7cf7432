/*
 * Draws a circular, tappable stats button whose icon and count badge depend on its flags. An outer
 * circle takes the tap, the ripple and the accessibility label, and a smaller inner box holds the
 * content. In simple mode only the plain stats icon is shown. Otherwise, loading or disabled swaps
 * in the disabled icon, and the ready state adds a fading count badge at the bottom-end corner.
 * All state comes from the caller, which recomposes this with new flags and counts.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription

import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.antiTrackTrackingCard

/**
 * The click stays enabled in every state, so onClick runs even while disabled or loading is true.
 * Those flags change only what is drawn, and only when simple is false.
 */
@Composable
fun AtButton(
    modifier: Modifier = Modifier,
    disabled: Boolean = false,
    loading: Boolean = false,
    badgeCount: Long = 0,
    simple: Boolean = true,
    onClick: () -> Unit,
) {
    // Init
    val localCtx = LocalContext.current

    // Draw
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(dimensionResource(AppResources.dimen.homepage_outer_box))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = rememberRipple(
                    bounded = false,
                    radius = dimensionResource(AppResources.dimen.homepage_outer_box)
                ),
                enabled = true,
                role = Role.Button,
                onClick = onClick
            )
            .clearAndSetSemantics {
                // Clearing and setting semantics here drops the children's semantics, so a screen
                // reader hears only this one label and never the badge number.
                this.contentDescription = localCtx.getString(AppResources.string.at_stats)
            },
        contentAlignment = Alignment.Center
    )
    {
        Box(
            modifier = Modifier
                .size(dimensionResource(AppResources.dimen.homepage_inner_box))
                .align(Alignment.Center)
        ) {
            // When simple is true, loading, disabled and badgeCount are all ignored.
            if (simple) {
                Image(
                    painter = painterResource(AppResources.drawable.ic_stats),
                    contentDescription = null,
                    modifier = Modifier
                        .align(Alignment.Center)
                        .size(dimensionResource(AppResources.dimen.homepage_header_button_size))
                )
            } else {
                // Either flag shows the disabled icon without a size modifier, so it keeps its
                // painter's own size, and no badge is composed in this branch.
                if (loading || disabled) {
                    Image(
                        painter = painterResource(AppResources.drawable.ic_stats_disabled),
                        contentDescription = null,
                        modifier = Modifier.align(Alignment.Center)
                    )
                } else {
                    // Only this ready branch can show the badge. It is visible when badgeCount is
                    // 1 or more, so a count of 0 or any negative value fades it out.
                    Image(
                        painter = painterResource(AppResources.drawable.ic_stats),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(dimensionResource(AppResources.dimen.homepage_header_button_size))
                    )

                    // Badge
                    AnimatedVisibility(
                        visible = badgeCount >= 1,
                        modifier = Modifier
                            .align(Alignment.BottomEnd),
                        enter = fadeIn(),
                        exit = fadeOut()
                    ) {
                        // The corner radius, attention fill and surface-coloured border come from
                        // app dimens and the theme, and the card wraps the text, so longer counts
                        // make it wider.
                        Card(
                            shape = RoundedCornerShape(dimensionResource(AppResources.dimen.at_settings_btn_badge_corners)),
                            backgroundColor = ASBTheme.colors.attention,
                            border = BorderStroke(
                                width = dimensionResource(AppResources.dimen.at_settings_btn_badge_stroke),
                                color = ASBTheme.colors.surface,
                            )
                        ) {
                            // The count is printed in full with no cap: 7 shows "7" and 1500 shows
                            // "1500", with the badge padding added on each side.
                            Text(
                                text = badgeCount.toString(),
                                modifier = Modifier
                                    .padding(
                                        horizontal = dimensionResource(AppResources.dimen.at_settings_btn_badge_txt_padding),
                                    ),
                                color = ASBTheme.colors.onAttention,
                                style = antiTrackTrackingCard.h6,
                            )
                        }
                    }
                }
            }
        }
    }
}
