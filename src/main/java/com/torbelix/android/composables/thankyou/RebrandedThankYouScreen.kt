/*
 * Shows a thank-you screen after a purchase, built with ConstraintLayout in Jetpack Compose, in
 * either a landscape or a portrait arrangement picked from the current configuration. Both
 * arrangements place the same five elements: an image, a description, a feedback text with links,
 * a start button and a disclaimer. They differ only in their constraints. The button calls
 * onStartBrowsing, a link pressed in the feedback text calls onContactUs without using the link's
 * URL, and disclaimer links pass their URL to onLinkPressed. Nothing is remembered between
 * recompositions; orientation and resources are read again each time.
 */
package com.torbelix.android.composables.thankyou

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.thankYouType

@Composable
fun RebrandedThankYouScreen(
    onStartBrowsing: () -> Unit,
    onContactUs: () -> Unit,
    onLinkPressed: (url: String) -> Unit
) {
    // Reading LocalConfiguration.current makes this composable recompose when the configuration
    // changes, so rotating the device swaps between the two layouts.
    if (checkLandscapeOrientation(LocalConfiguration.current)) {
        RebrandedThankYouScreenLandscape(onStartBrowsing, onContactUs, onLinkPressed)
    } else {
        RebrandedThankYouScreenPortrait(onStartBrowsing, onContactUs, onLinkPressed)
    }
}

/**
 * Splits the width into two equal columns. The left column holds the image with the feedback text
 * below it. The right column holds the description, the button and the disclaimer.
 */
@Composable
fun RebrandedThankYouScreenLandscape(
    onStartBrowsing: () -> Unit,
    onContactUs: () -> Unit,
    onLinkPressed: (url: String) -> Unit
) {
    // The background is applied before the padding, so the padded margin is coloured too; swapping
    // the two would leave the margin unpainted.
    ConstraintLayout(
        modifier = Modifier
            .background(ASBTheme.colors.background)
            .padding(
                horizontal = dimensionResource(id = AppResources.dimen.thankyou_hmargin),
                vertical = dimensionResource(id = AppResources.dimen.thankyou_vmargin))
    ) {
        // Each of the five references must be used by exactly one constrainAs block below, because
        // the other elements link to it by name.
        val (img, h1, h2, btn, h3) = createRefs()
        // splits the screen into an image half and a text half
        val guideline = createGuidelineFromStart(0.5f)

        // The image box runs from the top of the layout down to the disclaimer's top edge and
        // across the left half. ContentScale.Fit then keeps the aspect ratio inside that box. For
        // example, a square drawable in a 300×200 box is drawn at 200×200 and centred.
        Image(painter = painterResource(id = AppResources.drawable.after_purchase),
            contentDescription = null,
            modifier = Modifier
                .padding(top = dimensionResource(
                    id = AppResources.dimen.thankyou_vmargin))
                .constrainAs(img) {
                    top.linkTo(parent.top)
                    bottom.linkTo(h3.top)
                    start.linkTo(parent.start)
                    end.linkTo(guideline)
                    width = Dimension.fillToConstraints
                    height = Dimension.fillToConstraints
                },
            alignment = Alignment.Center,
            contentScale = ContentScale.Fit)
        // Linked to both the top of the layout and the button, the description is centred
        // vertically in that space with the default bias. It spans from the guideline to the right
        // edge.
        Text(stringResource(id = AppResources.string.pro_purchase_descr),
            modifier = Modifier
                .padding(top = dimensionResource(
                    id = AppResources.dimen.onboarding_card_margin))
                .constrainAs(h1) {
                    end.linkTo(parent.end)
                    start.linkTo(guideline)
                    bottom.linkTo(btn.top)
                    top.linkTo(parent.top)
                    width = Dimension.fillToConstraints
                },
            color = ASBTheme.colors.onBackground,
            style = thankYouType.body1)
        // Sits under the image and shares its horizontal span, between the image bottom and the
        // layout bottom.
        LinkifyString(
            modifier = Modifier
                .padding(horizontal = dimensionResource(
                    id = AppResources.dimen.thankyou_vmargin))
                .constrainAs(h2) {
                    bottom.linkTo(parent.bottom)
                    end.linkTo(img.end)
                    start.linkTo(img.start)
                    top.linkTo(img.bottom)
                    width = Dimension.fillToConstraints
                },
            textRes = AppResources.string.pro_purchase_feedback,
            textSize = 16F,
            color = ASBTheme.colors.onBackground,
            onLinkPressed = { onContactUs() }
        )

        // Starting at h1.start puts the button at the guideline, so it fills the right column. It
        // sits vertically between the description and the top of the feedback text.
        RoundedButton(
            modifier = Modifier
                .constrainAs(btn) {
                    end.linkTo(parent.end)
                    top.linkTo(h1.bottom)
                    bottom.linkTo(h2.top)
                    start.linkTo(h1.start)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(id = AppResources.string.pro_purchase_start_button),
            verticalPadding = dimensionResource(id = AppResources.dimen.onboarding_skip_margin),
            onClick = onStartBrowsing,
            shape = RoundedCornerShape(
                dimensionResource(
                    id = AppResources.dimen.onboardingv4_button_shape)))
        // The bias of 1f pushes the disclaimer to the lower end of its vertical span. For example,
        // a 40dp text in a 100dp gap leaves 60dp above and none below.
        LinkifyString(
            modifier = Modifier
                .padding(
                    start = dimensionResource(
                        id = AppResources.dimen.thankyou_vmargin),
                    top = dimensionResource(
                        id = AppResources.dimen.onboarding_card_margin),
                    end = dimensionResource(
                        id = AppResources.dimen.thankyou_vmargin))
                .constrainAs(h3) {
                    start.linkTo(btn.start)
                    end.linkTo(btn.end)
                    top.linkTo(h2.top)
                    bottom.linkTo(h2.bottom)
                    // pins the disclaimer to the bottom
                    linkTo(top = btn.bottom, bottom = parent.bottom, bias = 1f)
                    width = Dimension.fillToConstraints
                },
            textRes = AppResources.string.pro_disclaimer,
            textSize = 12F,
            color = ASBTheme.colors.onBackground,
            onLinkPressed = onLinkPressed
        )
    }
}

/**
 * Stacks the elements in a single column, each linked to its neighbours, from the image at the top
 * to the disclaimer at the bottom.
 */
@Composable
fun RebrandedThankYouScreenPortrait(
    onStartBrowsing: () -> Unit,
    onContactUs: () -> Unit,
    onLinkPressed: (url: String) -> Unit
) {
    ConstraintLayout(
        modifier = Modifier
            .background(ASBTheme.colors.background)
            .padding(
                horizontal = dimensionResource(id = AppResources.dimen.thankyou_hmargin),
                vertical = dimensionResource(id = AppResources.dimen.thankyou_vmargin))
    ) {
        // As in landscape, each reference is used by exactly one constrainAs block, and
        // neighbouring elements link to one another.
        val (img, h1, h2, btn, h3) = createRefs()

        // Only the height is set to fillToConstraints, so the image stretches to whatever height
        // the elements below leave free. Its width wraps, and it is centred between the layout
        // edges. With no contentScale given, Image uses ContentScale.Fit.
        Image(painter = painterResource(id = AppResources.drawable.after_purchase),
            contentDescription = null,
            modifier = Modifier
                .constrainAs(img) {
                    top.linkTo(parent.top)
                    bottom.linkTo(h1.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    height = Dimension.fillToConstraints
                })
        // Vertical padding here sets the gap between the image and the feedback text.
        Text(stringResource(id = AppResources.string.pro_purchase_descr),
            modifier = Modifier
                .padding(vertical = dimensionResource(
                    id = AppResources.dimen.onboarding_card_margin))
                .constrainAs(h1) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(img.bottom)
                    bottom.linkTo(h2.top)
                    width = Dimension.fillToConstraints
                },
            color = ASBTheme.colors.onBackground,
            style = thankYouType.body1)
        LinkifyString(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(
                        id = AppResources.dimen.thankyou_vmargin),
                    vertical = dimensionResource(
                        id = AppResources.dimen.onboarding_card_margin))
                .constrainAs(h2) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(h1.bottom)
                    bottom.linkTo(btn.top)
                    width = Dimension.fillToConstraints
                },
            textRes = AppResources.string.pro_purchase_feedback,
            textSize = 16F,
            color = ASBTheme.colors.onBackground,
            onLinkPressed = { onContactUs() }
        )

        // The padding comes before constrainAs, so the extra top gap is part of the space the
        // constraints place, separating the button from the feedback text.
        RoundedButton(
            modifier = Modifier
                .padding(top = dimensionResource(
                    id = AppResources.dimen.onboarding_card_margin))
                .constrainAs(btn) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(h2.bottom)
                    bottom.linkTo(h3.top)
                    width = Dimension.fillToConstraints
                },
            text = stringResource(id = AppResources.string.pro_purchase_start_button),
            verticalPadding = dimensionResource(id = AppResources.dimen.onboarding_skip_margin),
            onClick = onStartBrowsing,
            shape = RoundedCornerShape(
                dimensionResource(
                    id = AppResources.dimen.onboardingv4_button_shape)))
        // Gets the same bottom-pinning bias as the landscape layout, so any spare height between
        // the button and the bottom edge goes above the disclaimer.
        LinkifyString(
            modifier = Modifier
                .padding(
                    horizontal = dimensionResource(
                        id = AppResources.dimen.thankyou_vmargin),
                    vertical = dimensionResource(
                        id = AppResources.dimen.onboarding_card_margin))
                .constrainAs(h3) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(btn.bottom)
                    bottom.linkTo(parent.bottom)
                    // pins the disclaimer to the bottom
                    linkTo(top = btn.bottom, bottom = parent.bottom, bias = 1f)
                    width = Dimension.fillToConstraints
                },
            textRes = AppResources.string.pro_disclaimer,
            textSize = 12F,
            color = ASBTheme.colors.onBackground,
            onLinkPressed = onLinkPressed
        )
    }
}

/**
 * Renders the screen inside ASBTheme with no-op callbacks, so it can be viewed in the IDE preview.
 * The layout shown follows the preview's own orientation.
 */
@Preview
@Composable
fun RebrandedThankYouScreenPreview() {
    ASBTheme {
        RebrandedThankYouScreen(
            onStartBrowsing = {},
            onContactUs = {},
            onLinkPressed = {}
        )
    }
}
