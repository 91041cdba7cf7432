/*
 * Renders a purchase-promotion card with a title, a guarantee row led by a checkmark icon, a buy
 * button and, when link text is given, a second button. Inside the card a ConstraintLayout stacks
 * these parts top to bottom by linking each one's top to the bottom of the previous reference.
 * useUpsellButton picks how the buy button looks: an accent-coloured UpsellButton, or a
 * RoundedButton at 65% width. The title, the guarantee text and the rounded buy button get test
 * tags built from the testTag parameter, so tests can find them. A preview fills the card from
 * string resources.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons.cardupsell

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.WhiteRippleTheme
import com.torbelix.android.ui.theme.upsellCardType

/**
 * A card consists of a title, a guarantee, a buy button and an optional link button
 *
 */
@Composable
fun CardUpsell(
    modifier: Modifier = Modifier,
    title: String,
    subtitle: String,
    buyBtnText: String,
    linkText: String? = null,
    useUpsellButton: Boolean = true,
    backgroundColor: Color = ASBTheme.colors.surface,
    onBuyBtnClick: () -> Unit,
    onLinkClick: () -> Unit = {},
    testTag: String = "upsell_card"
) {
    // Modifier is passed by position, so the second argument is the shape. The caller's modifier
    // comes first, so any padding the caller adds sits outside the card's own padding.
    Card(
        modifier
            .padding(
                horizontal = dimensionResource(id = AppResources.dimen.card_padding_horizontal),
                vertical = dimensionResource(id = AppResources.dimen.card_padding_vertical)
            )
            .background(Color.Transparent)
            .testTag(testTag),
        RoundedCornerShape(dimensionResource(id = AppResources.dimen.upsellcard_corner_radius)),
        backgroundColor = backgroundColor,
        elevation = dimensionResource(id = AppResources.dimen.elevation_high)
    ) {

        // The same gs_menu_side dimension is used for both axes, so the content is inset evenly on
        // all four sides.
        ConstraintLayout(
            Modifier.padding(
                horizontal = dimensionResource(id = AppResources.dimen.gs_menu_side),
                vertical = dimensionResource(id = AppResources.dimen.gs_menu_side)
            )
        ) {
            // The refs are the title (t), the guarantee row (g), the buy button (login) and the
            // optional button (link). link is created even when linkText is null, and then nothing
            // uses it.
            val (t, g, login, link) = createRefs()
            /**
             * First label
             */
            Text(
                modifier = Modifier
                    .padding(horizontal = dimensionResource(id = AppResources.dimen.card_padding_vertical))
                    .fillMaxWidth()
                    .constrainAs(t) {
                        // Linking both sides to the parent, together with fillMaxWidth, makes the
                        // title span the whole width inside its own horizontal padding.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
                    .testTag("${testTag}_message"),
                text = title,
                color = ASBTheme.colors.onSurface,
                style = upsellCardType.h1
            )

            /**
             * Guarantee
             */

            ConstraintLayout(
                Modifier
                    .padding(
                        top = dimensionResource(id = AppResources.dimen.card_padding_vertical)
                    )
                    .constrainAs(g) {

                        // The guarantee row depends on t.bottom, so the title must keep its ref
                        // for the stacking order to hold.
                        top.linkTo(t.bottom)

                        // The row only wraps its content, so linking both sides to the parent
                        // centres it horizontally under the title.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)

                    }
            ) {
                // These refs belong to the nested layout and cannot be reached from the outer one:
                // m is the guarantee text and i is the icon.
                val (m, i) = createRefs()
                // The icon's end links to m.start and the text's start links to i.end. This mutual
                // link chains the pair, so the icon and text are centred together within the row
                // rather than each on its own.
                Image(
                    painter = painterResource(id = AppResources.drawable.ic_checkmark_colored),
                    contentDescription = null,
                    alignment = Alignment.Center,
                    modifier = Modifier.constrainAs(i) {
                        // contentDescription is null, so accessibility services treat the
                        // checkmark as decorative and read only the text beside it.
                        start.linkTo(parent.start)
                        end.linkTo(m.start)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                )
                // The start padding on the text puts a gap between it and the icon, because the
                // chain measures from the padded edge.
                Text(
                    modifier = Modifier
                        .padding(start = dimensionResource(id = AppResources.dimen.card_padding_vertical))
                        .constrainAs(m) {
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(i.end)
                        }
                        .testTag("${testTag}_guarantee"),
                    text = subtitle,
                    color = ASBTheme.colors.onSurface,
                    style = upsellCardType.subtitle1
                )

            }


            /**
             * Buy button
             */
            if (useUpsellButton) {
                // This branch adds no test tag, unlike the RoundedButton branch, so tests that
                // look for the "_upsell_button" tag only find the button when useUpsellButton is
                // false.
                UpsellButton(
                    modifier = Modifier
                        .padding(top = dimensionResource(id = AppResources.dimen.upselcard_login_btn_padding))
                        .constrainAs(login) {
                            // Both branches constrain the button to the same login ref, so the
                            // link button below works whichever button is shown.
                            top.linkTo(g.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    buttonColors = ButtonDefaults.buttonColors(backgroundColor = ASBTheme.colors.accent),
                    label = buyBtnText,
                    labelColor = ASBTheme.colors.onAccent,
                    onClick = onBuyBtnClick
                )
            } else {
                // fillMaxWidth(0.65f) comes before padding, so the 65% width is taken from the
                // available width and the top padding lies within that box.
                RoundedButton(
                    onClick = onBuyBtnClick,
                    modifier = Modifier
                        .fillMaxWidth(0.65f)
                        .padding(top = dimensionResource(id = AppResources.dimen.upselcard_login_btn_padding))
                        .constrainAs(login) {
                            top.linkTo(g.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("${testTag}_upsell_button"),
                    text = buyBtnText,
                    shape = RoundedCornerShape(
                        dimensionResource(id = AppResources.dimen.onboardingv4_button_shape)
                    )
                )
            }

            /**
             * Link or action button
             */
            if (linkText != null) {
                // The white ripple is provided only around the link button; the buy button keeps
                // whatever ripple theme it inherits.
                CompositionLocalProvider(LocalRippleTheme provides WhiteRippleTheme) {
                    UpsellButton(
                        modifier = Modifier.constrainAs(link) {
                            // The link button sits under login, which always exists because one of
                            // the two buy-button branches always runs.
                            top.linkTo(login.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                        buttonColors = ButtonDefaults.buttonColors(backgroundColor = ASBTheme.colors.accent),
                        elevation = ButtonDefaults.elevation(dimensionResource(id = AppResources.dimen.upsellcard_login_btn_elevation)),
                        label = linkText,
                        labelColor = ASBTheme.colors.onAccent,
                        labelStyle = upsellCardType.button,
                        onClick = onLinkClick
                    )
                }
            }
        }
    }
}
/**
 * The preview leaves useUpsellButton at its default of true and passes linkText, so it shows both
 * UpsellButtons.
 */
@Preview
@Composable
fun CardUpsellPreview(){
    // The click handlers are empty lambdas, so taps in the preview do nothing.
    CardUpsell(
        title = stringResource(id = AppResources.string.settings_ws_prompt_title),
        subtitle = stringResource(id = AppResources.string.upgrade_header_subtitle),
        buyBtnText = stringResource(id = AppResources.string.pro_button_purchase),
        linkText = stringResource(id = AppResources.string.pro_link_login),
        onBuyBtnClick = { },
        onLinkClick = { }
    )
}
