/*
 * Draws a wide card holding an illustration, a two-colour title with a chevron icon, and a body
 * paragraph, laid out inside a Material card. An outer ConstraintLayout fills the available space
 * and pins the card to its bottom edge. An inner ConstraintLayout places the four children
 * relative to each other: image, title and icon form one row, and the body sits under the title.
 * The single onClick callback is attached to the inner layout, the title box and the chevron, so a
 * tap on any of them calls it. A preview renders the card with a no-op callback.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.browservpn

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.WhiteRippleTheme
import com.torbelix.android.ui.theme.browserVpnType

/**
 * The marker carries the opt-in requirement over to callers, so anything invoking this composable
 * must also opt in to ExperimentalMaterialApi.
 */
@ExperimentalMaterialApi
@Composable
fun CardDeviceWide(
    onClick: () -> Unit
) {
    // Every clickable below reads LocalRippleTheme, so tap feedback on the card uses
    // WhiteRippleTheme rather than the surrounding theme's ripple.
    CompositionLocalProvider(LocalRippleTheme provides WhiteRippleTheme) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.Transparent)
        ) {
            // The card's top is left unconstrained, so it keeps its own height and sits at the
            // bottom of the full-size layout, centred horizontally between start and end.
            val containerCard = createRef()

            Card(
                modifier = Modifier
                    .constrainAs(containerCard) {
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        bottom.linkTo(parent.bottom)
                    }
                    .padding(all = dimensionResource(id = R.dimen.cm_card_padding)),
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.cm_card_radius)),
                backgroundColor = ASBTheme.colors.surface,
                elevation = dimensionResource(id = R.dimen.cm_card_elevation),

                ) {

                // The padding comes before clickable in the chain, so the click and ripple area is
                // the content inside the padding, not the padded margin.
                ConstraintLayout(
                    modifier = Modifier
                        .padding(
                            horizontal = dimensionResource(id = R.dimen.card_padding_horizontal),
                            vertical = dimensionResource(id = R.dimen.card_padding_vertical)
                        )
                        .clickable(onClick = onClick),
                ) {
                    // Title and icon both end at bodyText's top, while bodyText spans only from
                    // the image to the title's end, leaving the chevron column empty below the
                    // first row.
                    val (image, title, icon, bodyText) = createRefs()

                    // Linking both top and bottom to the parent centres the illustration
                    // vertically across the title row and the body together.
                    Image(
                        modifier = Modifier
                            .size(
                                width = dimensionResource(id = R.dimen.cm_card_illustation_width),
                                height = dimensionResource(id = R.dimen.cm_card_illustation_height)
                            )
                            .fillMaxWidth(0.2f)
                            .constrainAs(image) {
                                start.linkTo(parent.start)
                                end.linkTo(title.start)
                                top.linkTo(parent.top)
                                bottom.linkTo(parent.bottom)
                            },
                        painter = painterResource(id = R.drawable.cm_whats_new),
                        contentDescription = null,
                    )

                    // The empty clearAndSetSemantics block replaces the semantics of this box and
                    // everything inside it, so the title text is not exposed to accessibility
                    // services.
                    Box(modifier = Modifier
                        .wrapContentHeight()
                        .padding(end = dimensionResource(id = R.dimen.card_component_separator))
                        .constrainAs(title) {
                            start.linkTo(image.end)
                            end.linkTo(icon.start)
                            top.linkTo(parent.top)
                            bottom.linkTo(bodyText.top)
                        }
                        .clearAndSetSemantics {}
                        .clickable(onClick = onClick)

                    ) {

                        // Only the first string and the ": " separator take the accent colour; the
                        // appended title string has no span and falls back to the onBackground
                        // colour set on the Text.
                        val titleText = buildAnnotatedString {
                            withStyle(
                                style = SpanStyle(
                                    color = ASBTheme.colors.accent
                                )
                            ) {
                                append(stringResource(id = R.string.home_pro))
                                append(": ")
                            }
                            append(stringResource(id = R.string.browser_vpn_dwcard_title))
                        }

                        // CenterStart keeps a short title flush left and vertically centred within
                        // whatever height the constraints give the box.
                        Text(
                            modifier = Modifier.align(Alignment.CenterStart),
                            text = titleText,
                            textAlign = TextAlign.Start,
                            color = ASBTheme.colors.onBackground,
                            style = browserVpnType.h1,
                        )
                    }

                    // Clipping to CircleShape before clickable makes the ripple draw as a circle
                    // around the chevron instead of a square.
                    Icon(
                        modifier = Modifier
                            .clip(CircleShape)
                            .constrainAs(icon) {
                                start.linkTo(title.end)
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                                bottom.linkTo(bodyText.top)
                            }
                            .clearAndSetSemantics {}
                            .clickable(onClick = onClick),
                        painter = painterResource(id = R.drawable.ic_chevron_right),
                        contentDescription = null,
                        tint = ASBTheme.colors.onBackground,
                    )

                    // The two strings are joined with nothing between them, so any space or line
                    // break between body and footer must come from the resources themselves.
                    val bodyBuffer = buildString {
                        append(stringResource(id = R.string.browser_vpn_dwcard_body))
                        append(stringResource(id = R.string.browser_vpn_dwcard_footer))
                    }

                    Text(
                        modifier = Modifier
                            .wrapContentHeight()
                            .padding(horizontal = dimensionResource(id = R.dimen.card_component_separator))
                            .constrainAs(bodyText) {
                                start.linkTo(image.end)
                                end.linkTo(title.end)
                                top.linkTo(title.bottom)
                                bottom.linkTo(parent.bottom)

                                // fillToConstraints makes the text exactly as wide as the gap from
                                // the image's end to the title's end, so long body text wraps
                                // within that column rather than running under the chevron.
                                width = Dimension.fillToConstraints
                            },
                        text = bodyBuffer,
                        color = ASBTheme.colors.onBackground,
                        style = browserVpnType.body1,
                    )
                }
            }
        }
    }
}

@ExperimentalMaterialApi
@Preview
@Composable
fun CardDeviceWideContentPreview() {
    // The empty lambda lets the preview render without any click handling; the opt-in annotation
    // above is needed because CardDeviceWide requires it.
    CardDeviceWide(onClick = {})
}
