/*
 * Draws one tappable VPN location row, laid out with ConstraintLayout: a round flag or custom icon
 * on the left, the location name in the middle, and a lock, custom or chevron icon on the right.
 * The selected flag drives most choices: the padding, which trailing icon shows, whether the
 * fastest badge appears, which parts ripple and how the text is constrained. Every clickable part
 * calls the same onClick. The row merges its children into one accessibility node and sets the
 * content description itself, while each child clears its own semantics.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.RippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.utils.RemoteGlideImage
import com.torbelix.android.metafs.bitmap.RemoteImageModel
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.WhiteRippleTheme
import com.torbelix.android.ui.theme.vpnLocationType
import com.torbelix.android.utils.LocationFlagUtils

/**
 * The Select VPN location widget
 *
 * @param [text], The location flag (may be a flag name, url or resource), used when [iconRes] is null
 * @param [subtitle], The location name
 * @param [label], The optional location label
 * @param [fastest], Country icon will show/not fastest node icon
 * @param [selected], is the widget selected?
 * @param [isHighlighted], not used by this widget
 * @param [textColor], The text color for location label
 * @param [rippleTheme], the specific ripple theme for this widget
 * @param [iconRes], use this resource id as custom flag icon instead of [text]
 * @param [lockIcon], if set and [selected], the icon shown to the right
 * @param [onClick], Implement user click here
 */
@Composable
@ExperimentalMaterialApi
fun SelectVpnLocationWidget(
    modifier: Modifier = Modifier,
    text: String?,
    subtitle: String?,
    label: String? = null,
    fastest: Boolean,
    selected: Boolean = false,
    isHighlighted: Boolean = false,
    textColor: Color,
    rippleTheme: RippleTheme,
    @DrawableRes iconRes: Int? = null,
    @DrawableRes lockIcon: Int? = null,
    onClick: () -> Unit = {},
    testTag: String = "select_vpn_location",
) {
    // The context is read here because the semantics block below is not composable, and it needs
    // the context to format the accessibility string.
    val context = LocalContext.current
    // The row, the label and the lock box always share this source, and the flag box shares it
    // when selected. A press on any of them is therefore emitted into the same interaction stream
    // that those indications observe.
    val interactionSource = remember { MutableInteractionSource() }

    // Provides the caller's ripple theme to everything inside, so ripple indications created
    // within the row read this theme.
    CompositionLocalProvider(LocalRippleTheme provides rippleTheme) {
        // The row passes no indication, so a press on the row itself shows no ripple. Its padding
        // is gs_menu_item_padding when selected and no_elevation_card otherwise.
        ConstraintLayout(
            modifier = modifier
                .clickable(interactionSource = interactionSource, indication = null) {
                    onClick()
                }
                .padding(
                    if (selected)
                        dimensionResource(id = AppResources.dimen.gs_menu_item_padding)
                    else
                        dimensionResource(id = AppResources.dimen.no_elevation_card)
                )
                .semantics(mergeDescendants = true) {
                    // Without a subtitle no description is set. When unselected, the description
                    // is acc_bvpn_location formatted with the subtitle, for example "Bucharest,
                    // RO". When selected, it is the label only if one is given; with a null label,
                    // nothing is set.
                    if (subtitle != null) {
                        if (!selected) {
                            val msg = context.getString(AppResources.string.acc_bvpn_location, subtitle)
                            contentDescription = msg
                        } else if (label != null) {
                            contentDescription = label
                        }
                    }
                }
                .testTag(testTag)
        ) {
            // These three refs link the flag box, the text and the trailing box to each other in
            // the constraints below.
            val (iconRef, labelRef, lockRef) = createRefs()

            // The flag box is composed only when there is something to show. Otherwise it is
            // skipped entirely, and the text links to the parent start instead.
            if (text != null || iconRes != null) {
                // covers location flag
                val currentInteractionSource = if (selected) interactionSource else
                    remember { MutableInteractionSource() }

                // Linked to the parent start and the label start, and to the parent top and
                // bottom, so the flag sits vertically centred beside the text. It ripples only
                // when unselected.
                Box(modifier = Modifier
                    .constrainAs(iconRef) {
                        start.linkTo(parent.start)
                        end.linkTo(labelRef.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clip(CircleShape)
                    .size(dimensionResource(id = AppResources.dimen.dw_icons_outer_box))
                    .clearAndSetSemantics {
                        // the location icon should be accessed with the location label
                    }
                    .clickable(
                        interactionSource = currentInteractionSource,
                        indication = if (!selected) LocalIndication.current else null) {
                        onClick()
                    }
                ) {
                    // A custom resource takes precedence over the text: when both are given, the
                    // text is not used for the icon.
                    if (iconRes != null) {
                        // CUSTOM ICON
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center)
                                .size(dimensionResource(id = AppResources.dimen.dw_flag_icon))
                        )
                    } else {
                        // FLAG ICON
                        val iconModel = LocationFlagUtils.getFlagModel(text)
                        // A String model from getFlagModel is wrapped in RemoteImageModel before
                        // loading. Any other model is passed to RemoteGlideImage unchanged.
                        Box(
                            modifier = Modifier
                                .size(dimensionResource(id = AppResources.dimen.dw_icons_inner_box))
                                .align(Alignment.Center)
                        ) {
                            // the real image
                            RemoteGlideImage(
                                modifier = Modifier
                                    .size(dimensionResource(id = AppResources.dimen.dw_flag_icon))
                                    .align(Alignment.Center),
                                model = if (iconModel is String) RemoteImageModel(iconModel) else iconModel,
                            )

                            // The fastest badge sits at the bottom-end corner of the flag, and
                            // only on unselected rows. It never appears when iconRes is set,
                            // because that branch has no badge.
                            if (fastest && !selected) {
                                // the fastest node booster icon
                                Image(
                                    painter = painterResource(id = AppResources.drawable.ic_fastest),
                                    contentDescription = null,
                                    modifier = Modifier
                                        .align(Alignment.BottomEnd)
                                        .size(dimensionResource(id = AppResources.dimen.dw_fastest_node_icon))
                                )
                            }
                        }
                    }
                }
            }

            // A null subtitle renders as an empty string, so the label ref always exists for the
            // other constraints to link to.
            Text(
                text = subtitle ?: "",
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = AppResources.dimen.widget_padding_default),
                        vertical = 0.dp)
                    .constrainAs(labelRef) {
                        if (text != null || iconRes != null) {
                            start.linkTo(iconRef.end)
                        } else {
                            start.linkTo(parent.start)
                        }
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                        // When selected, the text has no end link, so it is not bounded by the
                        // trailing box.
                        if (!selected) {
                            end.linkTo(lockRef.start)
                        }
                    }
                    .clearAndSetSemantics {
                        // the location label should be accessed with the whole row
                    }
                    .clickable(interactionSource = interactionSource, indication = null) {
                        onClick()
                    },
                color = textColor,
                textAlign = TextAlign.Start,
                style = vpnLocationType.body1
            )

            // Despite its name, this holds an Indication. Because && binds tighter than ||, the
            // result is null only when selected and lockIcon is either null or
            // ic_lock_outline_small. For example, selected with another drawable ripples, and
            // every unselected row ripples.
            val currentInteractionSource = when {
                lockIcon == null && selected || selected
                        && lockIcon == AppResources.drawable.ic_lock_outline_small -> null
                else -> LocalIndication.current
            }

            // lock icon
            Box(modifier = Modifier
                .clip(CircleShape)
                .size(dimensionResource(id = AppResources.dimen.dw_icons_inner_box))
                .constrainAs(lockRef) {
                    end.linkTo(parent.end)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Only unselected rows chain the trailing box to the text. A selected row pins
                    // it to the parent end alone.
                    if (!selected) {
                        start.linkTo(labelRef.end)
                    }
                }
                .clearAndSetSemantics {
                    // the location icon should be accessed with the location label
                }
                .clickable(interactionSource = interactionSource, indication = currentInteractionSource) {
                    onClick()
                }
            ) {
                // Selected with a lockIcon shows that icon, tinted with onBackgroundSecondary only
                // for ic_lock_outline_small. Unselected shows the chevron. Selected without a
                // lockIcon leaves the box empty, but it is still sized and clickable.
                when {
                    selected && lockIcon != null -> {
                        // custom icon, tinted when it is the lock icon
                        Image(
                            painter = painterResource(id = lockIcon),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center),
                            colorFilter = if (lockIcon == AppResources.drawable.ic_lock_outline_small)
                                ColorFilter.tint(ASBTheme.colors.onBackgroundSecondary) else null
                        )
                    }
                    !selected -> {
                        Icon(
                            painter = painterResource(id = com.torbelix.android.utils.R.drawable.ic_chevron_right),
                            contentDescription = null,
                            modifier = Modifier
                                .align(Alignment.Center),
                            tint = ASBTheme.colors.onBackground
                        )
                    }
                }
            }
        }
    }
}

@Composable
@Preview
@ExperimentalMaterialApi
fun SelectVpnLocationWidgetPreview() {
    // The text is null, so no flag box is drawn and fastest has no visible effect. Selected
    // defaults to false, so the chevron shows and the description comes from acc_bvpn_location.
    SelectVpnLocationWidget(
        text = null,
        subtitle = "Bucharest, RO",
        label = null,
        fastest = true,
        textColor = ASBTheme.colors.onBackground,
        rippleTheme = WhiteRippleTheme,
    )
}
