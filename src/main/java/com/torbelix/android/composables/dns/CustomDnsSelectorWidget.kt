/*
 * Draws one settings row: a tinted icon in a circle, a description, a thin vertical divider and an
 * edit button, laid out left to right by a ConstraintLayout inside a full-width Column. A tap
 * anywhere on the row calls onWidget, but only while enabled is true. The edit box has its own
 * clickable and calls onEdit regardless of enabled. The caller supplies every color, the icon and
 * the text, so this widget keeps no state beyond remembered interaction sources.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.dns

import android.view.View
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.vpnLocationType

/**
 * The visibility parameter takes android.view.View constants rather than a Boolean and is compared
 * only against View.VISIBLE further down.
 */
@Composable
fun CustomDnsSelectorWidget(
    modifier: Modifier = Modifier,
    visibility: Int,
    descriptionText: String,
    enabled: Boolean,
    textColor: Color,
    iconResId: Int,
    iconTint: Color,
    onWidget: () -> Unit,
    onEdit: () -> Unit
) {
    // This interaction source is remembered so press state survives recomposition, and it is used
    // only by the row's clickable, not by the edit box.
    val interactionSource = remember { MutableInteractionSource() }

    // Ripples drawn through LocalIndication inside this block pick up GreenRippleTheme instead of
    // the surrounding theme's ripple.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        Column(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = enabled
                ) {
                    // This runs only when enabled is true; with enabled false the row ignores taps
                    // but still renders normally.
                    onWidget.invoke()
                },
            verticalArrangement = Arrangement.Top
        ) {

            // The same dimension is used as the ConstraintLayout's vertical padding, giving the
            // row equal space above and below its content.
            val itemPadding = dimensionResource(id = AppResources.dimen.gs_menu_item_padding)

            ConstraintLayout(
                modifier = Modifier
                    .padding(
                        horizontal = dimensionResource(id = AppResources.dimen.gs_menu_header_top),
                        vertical = itemPadding
                    )
                    .fillMaxWidth()
            ) {
                // Four references are needed because the icon, text, divider and edit box each
                // need a constraint handle, and some constraints refer to one another.
                val (iconRef, textRef, spacerRef, editRef) = createRefs()

                Box(
                    modifier = Modifier
                        .constrainAs(iconRef) {
                            // Linking the start to the parent and the end to the text start places
                            // the icon at the left edge, directly before the description.
                            start.linkTo(parent.start)
                            end.linkTo(textRef.start)
                            // Linking both top and bottom to the parent centers the icon
                            // vertically in the row.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .clip(CircleShape)
                        .size(dimensionResource(id = AppResources.dimen.dw_icons_outer_box))
                        .clearAndSetSemantics {}
                ) {
                    // The contentDescription is null because the enclosing box clears semantics,
                    // so accessibility services skip this icon.
                    Icon(
                        painter = painterResource(iconResId),
                        contentDescription = null,
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(dimensionResource(id = AppResources.dimen.dw_flag_icon)),
                        tint = iconTint
                    )
                }

                Text(
                    text = descriptionText,
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = AppResources.dimen.widget_padding_default)
                        )
                        .constrainAs(textRef) {
                            // The text starts at the icon's end and has no end constraint, so its
                            // horizontal position depends only on the icon.
                            start.linkTo(iconRef.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        },
                    color = textColor,
                    style = vpnLocationType.body1,
                    textAlign = TextAlign.Start
                )

                // Line separator
                Spacer(
                    modifier = Modifier
                        .width(dimensionResource(id = AppResources.dimen.border_width_slim))
                        .background(ASBTheme.colors.onBackgroundLight)
                        .padding(start = dimensionResource(id = AppResources.dimen.gs_padding_content))
                        .constrainAs(spacerRef) {
                            // Linking top and bottom to the parent, together with
                            // fillToConstraints, stretches the divider to the full row height,
                            // while its width stays border_width_slim.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // Ending at the edit box's start places the divider immediately left
                            // of the edit button.
                            end.linkTo(editRef.start)
                            height = Dimension.fillToConstraints
                        }
                )

                Box(
                    modifier = Modifier
                        .clip(CircleShape)
                        .size(dimensionResource(id = AppResources.dimen.dw_icons_outer_box))
                        .constrainAs(editRef) {
                            // The edit box is pinned to the right edge, which also fixes where the
                            // divider ends up.
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                        }
                        .clearAndSetSemantics {}
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = LocalIndication.current,
                            onClick = {
                                onEdit.invoke()
                            }
                        )
                ) {
                    // ic_edit is centered in the same outer box size as the leading icon, so both
                    // circles match.
                    Image(
                        painterResource(id = AppResources.drawable.ic_edit),
                        contentDescription = stringResource(id = AppResources.string.edit),
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            // The block is visible only when visibility equals View.VISIBLE; any other value, such
            // as INVISIBLE or GONE, hides it.
            AnimatedVisibility(
                modifier = Modifier.fillMaxWidth(),
                visible = visibility == View.VISIBLE
            ) {
            }
        }
    }
}

@Composable
@Preview
fun CustomDnsSelectorWidgetPreview() {
        // The preview passes enabled true, View.VISIBLE and empty callbacks, and leaves modifier
        // at its default.
        CustomDnsSelectorWidget(
            visibility = View.VISIBLE,
            descriptionText = "Custom DNS",
            enabled = true,
            textColor = ASBTheme.colors.onBackground,
            iconResId = AppResources.drawable.ic_dns_off,
            iconTint = ASBTheme.colors.accent,
            onWidget = { },
            onEdit = { }
        )
}
