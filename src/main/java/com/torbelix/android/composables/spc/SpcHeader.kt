/*
 * Draws a header panel: a close button at the top end, a shield icon beside a title and subtitle,
 * a greeting, a message shown only for pro users, and an optional two-tab row. Every piece is
 * placed in one ConstraintLayout by linking its edges to the parent or to the other pieces'
 * references, so moving one element shifts those anchored to it. No state is kept here beyond the
 * remembered interaction source. The caller passes which tab is enabled and whether the badge
 * shows, and receives every click through the callback parameters.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.spc

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalMinimumTouchTargetEnforcement
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.spcType
import com.torbelix.android.utils.ThemeUtils

/**
 * Renders one sample state: the secure zone mode, pro message visible, issue badge shown, and,
 * with firstEnabled false, the first tab disabled and drawn in the accent colour while the second
 * stays clickable.
 */
@ExperimentalMaterialApi
@Preview
@Composable
fun SPCHeaderPreview() {
    SpcHeader(
        zoneMode = stringResource(R.string.security_mode_secure),
        isPro = true,
        firstEnabled = false,
        badgeShown = true,
        backgroundColor = ASBTheme.colors.background,
        onSubtitle = {},
        onCloseButton = {},
        onFirstClick = {},
        onSecondClick = {},
        showTabs = true,
    )
}

/**
 * Builds the header from caller-supplied values and recomposes when they change. firstEnabled
 * picks which of the two tabs is clickable, and the other is drawn as the highlighted one. A null
 * badgeShown hides the badge, just as false does.
 */
@ExperimentalMaterialApi
@Composable
fun SpcHeader(
    modifier: Modifier = Modifier,
    zoneMode: String,
    isPro: Boolean,
    firstEnabled: Boolean,
    badgeShown: Boolean?,
    backgroundColor: Color,
    onSubtitle: () -> Unit,
    onCloseButton: () -> Unit,
    onFirstClick: () -> Unit = {},
    onSecondClick: () -> Unit = {},
    showTabs: Boolean
) {
    // Remembered so the same source survives recomposition; the subtitle's clickable passes it
    // together with a null indication, so tapping the subtitle shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val isLandscape = checkLandscapeOrientation(LocalConfiguration.current)
    // The subtitle is the formatted resource string with zoneMode inserted, and the accent span is
    // later placed over that inserted text.
    val subTitleText = stringResource(id = R.string.spc_subtitle, zoneMode)
    // indexOf finds the first occurrence of zoneMode, so if the surrounding text contains the same
    // word earlier, that earlier copy is highlighted. An empty zoneMode gives index 0 and a
    // zero-length span, so nothing is coloured.
    val indexMode = subTitleText.indexOf(zoneMode)
    // One span whose end is exclusive: with a 12-character subtitle ending in a 6-character mode,
    // indexMode is 6 and the range is 6 until 12, colouring exactly the mode.
    val highlight = listOf(
        AnnotatedString.Range(
            item = SpanStyle(color = ASBTheme.colors.accent),
            start = indexMode,
            end = indexMode + zoneMode.length
        )
    )

    ConstraintLayout(
        modifier = modifier
            .background(color = backgroundColor)
            .fillMaxWidth()
    ) {
        // Destructuring assigns references by position, so the names here must stay in the same
        // order as they are used in the constrainAs blocks below.
        val (cbClose, titleColumn, greeting, icon, message, tabs) = createRefs()
        // Close button
        val padding = dimensionResource(id = R.dimen.spc_content_padding)
        // The green ripple applies only to the close button inside this provider; the icon and
        // text elsewhere keep the default ripple theme.
        CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
            IconButton(
                onClick = { onCloseButton() },
                modifier = Modifier
                    .constrainAs(cbClose) {
                        // Pinning top and end to the parent puts the close button in the top end
                        // corner; the title column's end links to its start, so its size limits
                        // the title width.
                        top.linkTo(parent.top)
                        end.linkTo(parent.end)
                    }
                    .size(dimensionResource(R.dimen.icon_size_large))
                    .testTag("spc_header_close_button")
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_asb_close),
                    tint = ASBTheme.colors.onBackground,
                    contentDescription = stringResource(id = R.string.close),
                    modifier = Modifier.size(dimensionResource(R.dimen.icon_size_small))
                )
            }

        }

        // Icon
        Image(
            painter = painterResource(id = R.drawable.ic_spc_shield_colored),
            contentDescription = null,
            alignment = Alignment.BottomCenter,
            modifier = Modifier
                .padding(start = padding, top = padding)
                .clearAndSetSemantics {}
                .constrainAs(icon) {
                    // Linking both top and bottom to the title column centres the icon vertically
                    // on the title block, while its start sits on the parent start and the
                    // column's start follows the icon's end.
                    top.linkTo(titleColumn.top)
                    bottom.linkTo(titleColumn.bottom)
                    start.linkTo(parent.start)
                }
                .size(dimensionResource(R.dimen.icon_size_default))
                .testTag("header_icon")
        )

        // Column stacking the title and the subtitle, with the zone mode in accent color
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top,
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = padding, top = padding)
                .constrainAs(titleColumn) {
                    // The column spans from the icon's end to the close button's start because its
                    // width is fillToConstraints. Its bottom links to the greeting's top and the
                    // greeting's top links back to the column's bottom, so the two stay stacked.
                    top.linkTo(parent.top)
                    start.linkTo(icon.end)
                    end.linkTo(cbClose.start)
                    bottom.linkTo(greeting.top)
                    width = Dimension.fillToConstraints
                }
        ) {
            // At most two lines for the title, so long translations wrap once and are then cut off
            // instead of pushing the greeting further down.
            Text(
                text = stringResource(id = R.string.spc_title),
                color = ASBTheme.colors.onBackground,
                style = spcType.h2,
                maxLines = 2,
                modifier = Modifier
                    .testTag("spc_title")
            )
            // The subtitle is the only tap target in the column and calls onSubtitle; the title
            // above it has no click handling.
            Text(
                text = AnnotatedString(text = subTitleText, spanStyles = highlight),
                color = ASBTheme.colors.onBackground,
                style = spcType.h3,
                maxLines = 2,
                modifier = Modifier
                    .testTag("spc_title_mode")
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = { onSubtitle() }
                    )
            )
        }
        // Greeting
        Text(
            text = stringResource(id = ThemeUtils.greeting),
            color = ASBTheme.colors.onBackground,
            style = spcType.h1,
            modifier = Modifier
                .padding(
                    start = padding, top = dimensionResource(id = R.dimen.spc_content_side)
                ).constrainAs(greeting) {
                    // The greeting starts at the parent's start, not under the icon, and its top
                    // follows the title column's bottom plus the extra top padding.
                    top.linkTo(titleColumn.bottom)
                    start.linkTo(parent.start)
                }
                .testTag("greeting")
        )
        // message
        Text(
            text = stringResource(id = R.string.ssp_protected_pro),
            color = ASBTheme.colors.onBackgroundSecondary,
            style = spcType.h4,
            modifier = Modifier
                .alpha(alpha = if (isPro) 1f else 0f)
                .constrainAs(message) {
                    // For non-pro users the message gets alpha 0 instead of being removed, so it
                    // still takes space and the tabs linked to its bottom stay at the same height.
                    // The test tag gains a "_pro" suffix only when it is visible.
                    top.linkTo(greeting.bottom)
                    start.linkTo(parent.start)
                }
                .padding(
                    start = padding,
                    bottom = dimensionResource(id = R.dimen.spc_title_margin)
                )
                .testTag("header_message" + if (isPro) "_pro" else "")
        )

        // Tabs
        if (showTabs) {
            // Turning off minimum touch target enforcement stops Material from enlarging the tab
            // buttons to the minimum touch size, so they stay as tall as their content inside the
            // rounded track.
            CompositionLocalProvider(LocalMinimumTouchTargetEnforcement provides false) {
                CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
                    // The padded, rounded background behind the Row forms the track; the selected
                    // tab's accent fill is drawn on top of it by the button that is disabled.
                    Row(
                        horizontalArrangement = Arrangement.Start,
                        modifier = Modifier
                            .padding(padding)
                            .background(
                                color = ASBTheme.colors.onBackgroundLight,
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.spc_tab_rounded_corner))
                            )
                            .constrainAs(tabs) {
                                // Linking both start and end to the parent centres the row
                                // horizontally, and its top follows the message's bottom while its
                                // bottom reaches the parent's bottom.
                                start.linkTo(parent.start)
                                end.linkTo(parent.end)
                                top.linkTo(message.bottom)
                                bottom.linkTo(parent.bottom)

                                // In landscape the track takes half the parent width, centred by
                                // the start and end links; in portrait it stretches between those
                                // links.
                                width = when (isLandscape) {
                                    true -> Dimension.percent(0.5f)
                                    else -> Dimension.fillToConstraints
                                }
                            }
                    ) {
                        // Takes half of the Row's width. When firstEnabled is false this button is
                        // disabled and uses the disabled colours, accent on onAccent, so it
                        // appears selected and cannot be tapped again. When true it is transparent
                        // and clickable.
                        TextButton(
                            onClick = { onFirstClick() },
                            modifier = Modifier.fillMaxWidth(fraction = 0.5f),
                            enabled = firstEnabled,
                            shape = RoundedCornerShape(dimensionResource(id = R.dimen.spc_tab_rounded_corner)),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = Color.Transparent,
                                contentColor = ASBTheme.colors.onBackground,
                                disabledBackgroundColor = ASBTheme.colors.accent,
                                disabledContentColor = ASBTheme.colors.onAccent

                            ),
                        ) {
                            // Tagged with TAB_COOKIES so UI tests can find this tab's label.
                            Text(
                                text = stringResource(id = R.string.spc_tab_first),
                                style = spcType.button,
                                modifier = Modifier.testTag(TAB_COOKIES)
                            )
                        }
                        // Fills the width left after the first tab and stacks the second button
                        // with the issue badge, which is aligned to the top end corner. The badge
                        // is shown only when badgeShown is true and otherwise keeps its space at
                        // alpha 0, with its test tag ending in "_shown" or "_hidden".
                        Box(modifier = Modifier.fillMaxWidth()) {
                            // Enabled as the opposite of firstEnabled, so exactly one of the two
                            // tabs is clickable at any time and the other shows the accent
                            // selection colours.
                            TextButton(
                                onClick = { onSecondClick() },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .align(Alignment.Center),
                                enabled = !firstEnabled,
                                shape = RoundedCornerShape(dimensionResource(id = R.dimen.spc_tab_rounded_corner)),
                                colors = ButtonDefaults.buttonColors(
                                    backgroundColor = Color.Transparent,
                                    contentColor = ASBTheme.colors.onBackground,
                                    disabledBackgroundColor = ASBTheme.colors.accent,
                                    disabledContentColor = ASBTheme.colors.onAccent
                                )
                            ) {
                                // Tagged with TAB_TRACKERS so UI tests can find the second tab's
                                // label separately from the badge next to it.
                                Text(
                                    text = stringResource(id = R.string.spc_tab_second),
                                    style = spcType.button,
                                    modifier = Modifier.testTag(TAB_TRACKERS)
                                )
                            }
                            // Issue badge
                            Image(
                                painter = painterResource(id = R.drawable.ic_alert_round),
                                contentDescription = null,
                                modifier = Modifier
                                    .alpha(if (badgeShown == true) 1f else 0f)
                                    .size(dimensionResource(id = R.dimen.spc_tab_badge_size))
                                    .align(Alignment.TopEnd)
                                    .testTag(
                                        "issue_badge" +
                                                if (badgeShown == true) "_shown" else "_hidden"
                                    )
                            )
                        }
                    }
                }
            }
        }
    }
}

/** Test tag of the header's first (cookies) tab. */
const val TAB_COOKIES = "spc_tab_cookies"

/** Test tag of the header's second (trackers) tab. */
const val TAB_TRACKERS = "spc_tab_trackers"
