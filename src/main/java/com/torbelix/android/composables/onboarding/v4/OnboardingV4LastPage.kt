/*
 * Draws the last onboarding page and picks a landscape or a portrait ConstraintLayout from the
 * current configuration. Both layouts show the same five elements: a headline, an illustration, a
 * bold message, a feedback string with links and a start button. Both pass the two callbacks
 * straight through, so link presses reach onFeedback with a String and button clicks reach
 * onStartBrowsingPressed. Landscape puts the image on the right and stacks the text on the left,
 * while portrait stacks everything in one centered column.
 */
package com.torbelix.android.composables.onboarding.v4

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType

@Composable
fun OnboardingV4LastPage(onStartBrowsingPressed: () -> Unit,
                         onFeedback: (String) -> Unit) {
    // The check runs on every composition, so the branch that matches the current configuration is
    // used, and both branches get the same two callbacks.
    val orientation = LocalConfiguration.current
    if (checkLandscapeOrientation(config = orientation))
        OnboardingV4LastPageLandscape(onStartBrowsingPressed, onFeedback)
    else
        OnboardingV4LastPagePortrait(onStartBrowsingPressed, onFeedback)
}

@Composable
fun OnboardingV4LastPageLandscape(onStartBrowsingPressed: () -> Unit,
                                  onFeedback: (String) -> Unit) {
    ConstraintLayout(modifier =  Modifier
        .fillMaxSize()
        .background(ASBTheme.colors.background)
        .padding(dimensionResource(R.dimen.onboardingv4_regular_padding))) {
        // These refs are only handles for the constraint blocks below, so the order in which they
        // are destructured has no effect on placement.
        val (animateText, introME, introText, feedbackText, startEnterpriseButton) = createRefs()

        // The image sits at the right edge and takes 35% of the width. Its vertical span is tied
        // to the headline's top and the button's bottom, with fillToConstraints height used
        // alongside the fillMaxHeight(0.7f) modifier.
        Image(painter = painterResource(R.drawable.onboarding_v4_6),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.35f)
                .fillMaxHeight(0.7f)
                .constrainAs(introME) {
                    end.linkTo(parent.end)
                    top.linkTo(animateText.top)
                    bottom.linkTo(startEnterpriseButton.bottom)
                    height = Dimension.fillToConstraints
                })

        // The text column takes 0.65 of the width, and with the image's 0.35 that adds up to 1.0
        // of the padded row. The headline's end links to the image's start, so it stays left of
        // the illustration.
        Text(text = stringResource(R.string.pro_purchase_descr), modifier = Modifier
            .padding(dimensionResource(R.dimen.onboardingv4_layout_padding))
            .fillMaxWidth(0.65f)
            .constrainAs(animateText) {
                // Each element links its top to the one above and its bottom to the one below,
                // from parent top to parent bottom. This forms a two-way vertical chain that
                // spreads the four left-hand items over the height.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(introME.start)
                bottom.linkTo(introText.top)
            },
            color = ASBTheme.colors.onBackground, style = onboardingType.h1)

        // Only the start edge is constrained horizontally here, so the message sits against the
        // left edge and does not center.
        Text(text = stringResource(R.string.pro_purchase_msg), modifier = Modifier
            .fillMaxWidth(0.65f)
            .padding(horizontal = dimensionResource(R.dimen.onboardingv4_layout_padding))
            .constrainAs(introText) {
                start.linkTo(parent.start)
                top.linkTo(animateText.bottom)
                bottom.linkTo(feedbackText.top)
            },
            fontWeight = FontWeight.Bold,
            color = ASBTheme.colors.onBackground, style = onboardingType.subtitle1)

        // Link taps inside the string resource are handed to onFeedback. The text size is fixed at
        // 18f and is not taken from the theme typography.
        LinkifyString(modifier = Modifier
            .fillMaxWidth(0.65f)
            .constrainAs(feedbackText) {
                start.linkTo(parent.start)
                top.linkTo(introText.bottom)
                bottom.linkTo(startEnterpriseButton.top)
            }
            .padding(dimensionResource(R.dimen.onboardingv4_layout_padding)),
            textRes = R.string.pro_purchase_feedback, textSize = 18f,
            color = ASBTheme.colors.onBackground, onLinkPressed = onFeedback)

        // The button is 60% wide and is padded only at the start and top. The testTag string is
        // the same as in the portrait layout, so tests can find the button in either orientation.
        RoundedButton(modifier = Modifier
            .fillMaxWidth(0.6f)
            .padding(start = dimensionResource(R.dimen.onboardingv4_layout_padding),
                     top = dimensionResource(R.dimen.onboardingv4_layout_padding))
            .constrainAs(startEnterpriseButton) {
                start.linkTo(parent.start)
                top.linkTo(feedbackText.bottom)
                bottom.linkTo(parent.bottom)
            },
            text = stringResource(R.string.pro_purchase_start_button),
            verticalPadding = dimensionResource(
                R.dimen.onboardingv4_bullet_points_padding_vertical
            ),
            shape = RoundedCornerShape(dimensionResource(R.dimen.onboardingv4_button_shape)),
            onClick = onStartBrowsingPressed,
            testTag = "start_browsing_button")
    }
}

@Composable
fun OnboardingV4LastPagePortrait(onStartBrowsingPressed: () -> Unit,
                                 onFeedback: (String) -> Unit) {
    // Start, top and end use the regular padding, but the bottom uses the layout padding.
    ConstraintLayout(modifier =  Modifier
        .background(ASBTheme.colors.background)
        .fillMaxSize()
        .padding(start = dimensionResource(R.dimen.onboardingv4_regular_padding),
                 top = dimensionResource(R.dimen.onboardingv4_regular_padding),
                 end = dimensionResource(R.dimen.onboardingv4_regular_padding),
                 bottom = dimensionResource(R.dimen.onboardingv4_layout_padding))) {
        val (animateText, introText, introME, feedbackText, startEnterpriseButton) = createRefs()

        // Linking both start and end to the parent centers the headline, and it also starts the
        // vertical chain at the parent top.
        Text(text = stringResource(R.string.pro_purchase_descr), modifier = Modifier
            .constrainAs(animateText) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(parent.top)
                bottom.linkTo(introME.top)
            }
            .padding(dimensionResource(R.dimen.onboardingv4_layout_padding)),
            color = ASBTheme.colors.onBackground, style = onboardingType.h1)

        // With fillToConstraints height, the image takes whatever vertical space is left between
        // the headline and the message. On a short screen the image shrinks while the text keeps
        // its size.
        Image(painter = painterResource(R.drawable.onboarding_v4_6),
            contentDescription = null,
            modifier = Modifier
                .padding(dimensionResource(R.dimen.onboardingv4_layout_padding))
                .constrainAs(introME) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(animateText.bottom)
                    bottom.linkTo(introText.top)
                    height = Dimension.fillToConstraints
                })

        // Unlike landscape, the message is centered because both horizontal edges link to the
        // parent.
        Text(text = stringResource(R.string.pro_purchase_msg), modifier = Modifier
            .constrainAs(introText) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(introME.bottom)
                bottom.linkTo(feedbackText.top)
            }
            .padding(dimensionResource(R.dimen.onboardingv4_layout_padding)),
            fontWeight = FontWeight.Bold,
            color = ASBTheme.colors.onBackground, style = onboardingType.subtitle1)

        LinkifyString(modifier = Modifier
            .constrainAs(feedbackText) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(introText.bottom)
                bottom.linkTo(startEnterpriseButton.top)
            }
            .padding(dimensionResource(R.dimen.onboardingv4_layout_padding)),
            textRes = R.string.pro_purchase_feedback, textSize = 18f,
            color = ASBTheme.colors.onBackground, onLinkPressed = onFeedback)

        // The button spans 90% of the width and closes the chain at the parent bottom. Its
        // verticalPadding comes from onboarding_skip_margin rather than the bullet-point dimension
        // used in landscape.
        RoundedButton(modifier = Modifier
            .fillMaxWidth(0.9f)
            .constrainAs(startEnterpriseButton) {
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                top.linkTo(feedbackText.bottom)
                bottom.linkTo(parent.bottom)
            }
            .padding(top = dimensionResource(R.dimen.onboardingv4_layout_padding)),
            text = stringResource(R.string.pro_purchase_start_button),
            verticalPadding = dimensionResource(R.dimen.onboarding_skip_margin),
            shape = RoundedCornerShape(dimensionResource(R.dimen.onboardingv4_button_shape)),
            onClick = onStartBrowsingPressed,
            testTag = "start_browsing_button")
    }
}

@Composable
@Preview
fun OnboardingV4LastPagePortraitPreview() {
    // The preview covers only the portrait branch and passes empty lambdas, so taps do nothing.
    OnboardingV4LastPagePortrait(onStartBrowsingPressed = {}, onFeedback = {})
}
