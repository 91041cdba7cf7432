/*
 * Draws a full-width clickable row with a round, elevated icon card on the left and a title,
 * optionally with a subtitle, filling the rest of the width. The row and the card call the same
 * onClick and share one interaction source, so a press on either one drives the same press state.
 * A green ripple theme is provided to everything inside. The file-level suppression lets APIs
 * deprecated at error level compile here.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.settingsType

/**
 * iconRes, titleRes and subtitleRes are resource ids. A null subtitleRes switches to a single-line
 * title layout. Every size and padding defaults to a dimension resource, so callers override only
 * what differs.
 */
@ExperimentalMaterialApi
@Composable
fun ClickableWidget(
    modifier: Modifier = Modifier,
    iconRes: Int,
    contentDescription: String?,
    titleRes: Int,
    subtitleRes: Int? = null,
    iconSize: Dp = dimensionResource(id = R.dimen.widget_default_icon_size),
    iconBoxSize: Dp = dimensionResource(id = R.dimen.widget_default_card_size),
    paddingStart: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_start),
    paddingTop: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_top),
    paddingBottom: Dp = dimensionResource(id = R.dimen.widget_default_card_padding_bottom),
    columnPaddingStart: Dp = dimensionResource(id = R.dimen.widget_default_column_padding_start),
    elevation: Dp = dimensionResource(id = R.dimen.widget_default_card_elevation),
    onClick: () -> Unit,
) {
    // remember keeps one interaction source across recompositions; a new one on each pass would
    // drop the press state in the middle of a gesture.
    val interactionSource = remember { MutableInteractionSource() }
    // Ripples drawn by the row's indication and by the card inside this block take their colour
    // from GreenRippleTheme.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    enabled = true,
                    onClick = onClick
                )
        ) {
            // Only one of the two branches below binds the title reference, so it is constrained
            // exactly once.
            val (icon, title) = createRefs()

            // The card has its own onClick, so a tap on the card is handled by the card and not
            // also by the surrounding row. Padding is applied before size, so the card's footprint
            // grows by the padding: for example, a 48dp box with 16dp start and 8dp top and bottom
            // padding takes 64dp by 64dp.
            Card(
                onClick = onClick,
                modifier = Modifier
                    .constrainAs(icon) {
                        start.linkTo(parent.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(
                        start = paddingStart,
                        top = paddingTop,
                        end = 0.dp,
                        bottom = paddingBottom
                    )
                    .size(iconBoxSize)
                    .clearAndSetSemantics {},
                shape = CircleShape,
                backgroundColor = ASBTheme.colors.background,
                border = null,
                elevation = elevation,
                interactionSource = interactionSource
            ) {
                // The Box centres the icon inside the circle when iconSize is smaller than
                // iconBoxSize.
                Box(
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        painterResource(iconRes),
                        contentDescription = contentDescription,
                        modifier = Modifier.size(iconSize),
                        tint = ASBTheme.colors.accent
                    )
                }
            }

            // With a subtitle, the title and subtitle are stacked in a Column. Without one, a
            // single Text takes the same constraints directly.
            if (subtitleRes != null) {
                Column(
                    modifier = Modifier
                        .constrainAs(title) {
                            start.linkTo(icon.end)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            // fillToConstraints limits the width to the gap between the card's end
                            // and the parent's end, so long text wraps instead of running past the
                            // row.
                            width = Dimension.fillToConstraints
                        }
                        .padding(start = columnPaddingStart),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = stringResource(titleRes),
                        color = ASBTheme.colors.onBackground,
                        style = settingsType.caption
                    )
                    // The subtitle uses the secondary on-background colour and the subtitle1
                    // style, which sets it apart from the caption-style title above.
                    Text(
                        text = stringResource(subtitleRes),
                        color = ASBTheme.colors.onBackgroundSecondary,
                        style = settingsType.subtitle1
                    )
                }
            } else {
                // These constraints match the Column branch, so the title sits in the same place
                // whether or not a subtitle is given.
                Text(
                    text = stringResource(titleRes),
                    color = ASBTheme.colors.onBackground,
                    style = settingsType.caption,
                    modifier = Modifier
                        .constrainAs(title) {
                            start.linkTo(icon.end)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            width = Dimension.fillToConstraints
                        }
                        .padding(start = columnPaddingStart)
                )
            }
        }
    }
}

@ExperimentalMaterialApi
@Composable
@Preview
fun PreviewClickableWidget() {
    // The preview only sets up the theme scope.
    ASBTheme {
    }
}
