/*
 * Builds an onboarding page from string and drawable resource ids, and picks a landscape or
 * portrait ConstraintLayout arrangement from the current configuration. The entry composable reads
 * a Boolean StateFlow and passes its current value down as isActivated, which only sets the
 * visible argument of the bullet list. The title, subtitle, image and skip button are composed
 * whatever that value is. In both layouts showStartButton drives three linked effects: it makes
 * the skip button transparent and disabled, shows the start button, and decides whether the bullet
 * list ends at the start button or at the parent's bottom. A preview renders the portrait form
 * with fixed resources.
 */
package com.torbelix.android.composables.onboarding.v4

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension

import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.composables.commons.SkipButton
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.onboardingType
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.StateFlow

/**
 * Entry point that resolves the flow to a plain Boolean and hands the same arguments to one of two
 * layouts. Both layouts take identical parameters, so a new parameter must be added to this
 * function and both branches to reach either orientation.
 */
@ExperimentalAnimationApi
@Composable
fun OnboardingV4Screen(
    activateAnimationStateFlow: StateFlow<Boolean>,
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @StringRes customizeRes: Int,
    @StringRes searchRes: Int,
    @StringRes groupTabsRes: Int,
    @StringRes extraBulletRes: Int? = null,
    @DrawableRes imageRes: Int,
    showStartButton: Boolean = false,
    onSkipOnboarding: () -> Unit,
    onStartBrowsingPressed: () -> Unit,
) {
    // The flow is read here rather than inside each layout, so both orientations receive a plain
    // Boolean. When the collected value changes, this function recomposes and passes the new flag
    // down.
    val isActivated = activateAnimationStateFlow.collectAsStateLifecycleAware().value
    // The orientation check reads LocalConfiguration on every recomposition. A rotation therefore
    // swaps in the other layout as a whole; nothing is adjusted inside the current one.
    if (checkLandscapeOrientation(LocalConfiguration.current)) {
        OnboardingV4ScreenLandscape(
            titleRes = titleRes,
            subtitleRes = subtitleRes,
            customizeRes = customizeRes,
            searchRes = searchRes,
            groupTabsRes = groupTabsRes,
            extraBulletRes = extraBulletRes,
            imageRes = imageRes,
            isActivated = isActivated,
            showStartButton = showStartButton,
            onSkipOnboarding = onSkipOnboarding,
            onStartBrowsingPressed = onStartBrowsingPressed,
        )
    } else {
        OnboardingV4ScreenPortrait(
            titleRes = titleRes,
            subtitleRes = subtitleRes,
            customizeRes = customizeRes,
            searchRes = searchRes,
            groupTabsRes = groupTabsRes,
            extraBulletRes = extraBulletRes,
            imageRes = imageRes,
            isActivated = isActivated,
            showStartButton = showStartButton,
            onSkipOnboarding = onSkipOnboarding,
            onStartBrowsingPressed = onStartBrowsingPressed,
        )
    }
}

/**
 * Puts the text on the left and the image on the right. Title, subtitle and bullets are chained
 * top to bottom at 65 to 70 percent of the width. The image takes 35 percent of the width and
 * stretches vertically from the title's top to the bullets' bottom.
 */
@ExperimentalAnimationApi
@Composable
fun OnboardingV4ScreenLandscape(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @StringRes customizeRes: Int,
    @StringRes searchRes: Int,
    @StringRes groupTabsRes: Int,
    @StringRes extraBulletRes: Int? = null,
    @DrawableRes imageRes: Int,
    isActivated: Boolean,
    showStartButton: Boolean,
    onSkipOnboarding: () -> Unit,
    onStartBrowsingPressed: () -> Unit,
) {
    ConstraintLayout(
        Modifier
            .fillMaxSize()
            .background(ASBTheme.colors.background)
            .padding(dimensionResource(R.dimen.onboardingv4_layout_padding))
    ) {
        // One reference per child. startButton gets a reference even when the button is hidden,
        // because the bullets' constraint block may link to it.
        val (skipButton, title, image, subtitle, bullets, startButton) = createRefs()
        // Alpha 0 together with enabled false keeps the skip button composed and placed. It stays
        // invisible and unclickable while the start button is offered, so the two never both
        // accept taps.
        SkipButton(
            Modifier
                .alpha(if (showStartButton) 0f else 1f)
                .constrainAs(skipButton) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            enabled = showStartButton.not(),
            onSkipPressed = onSkipOnboarding
        )
        Image(
            painterResource(imageRes),
            null,
            Modifier
                .fillMaxWidth(0.35f)
                .constrainAs(image) {
                    end.linkTo(parent.end)
                    top.linkTo(title.top)
                    bottom.linkTo(bullets.bottom)
                    // fillToConstraints sets the image height to the span from the title's top to
                    // the bullets' bottom, so the image grows or shrinks with the text column.
                    height = Dimension.fillToConstraints
                }
        )
        // Padding comes before the width fraction here, but after it on the subtitle. That changes
        // whether the padding falls inside or outside the 65 percent width.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .padding(
                    start = dimensionResource(R.dimen.onboardingv4_layout_padding),
                    top = dimensionResource(R.dimen.onboardingv4_layout_padding)
                )
                .fillMaxWidth(0.65f)
                .constrainAs(title) {
                    top.linkTo(parent.top)
                    bottom.linkTo(subtitle.top)
                    start.linkTo(parent.start)
                },
            color = ASBTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = onboardingType.h1
        )

        Text(
            text = stringResource(subtitleRes),
            modifier = Modifier
                .fillMaxWidth(0.65f)
                .padding(
                    start = dimensionResource(R.dimen.onboardingv4_layout_padding),
                    bottom = dimensionResource(R.dimen.onboardingv4_layout_padding),
                )
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(bullets.top)
                    start.linkTo(parent.start)
                },
            color = ASBTheme.colors.onBackground,
            textAlign = TextAlign.Start,
            style = onboardingType.subtitle1
        )
        // The bullets' end is tied to the image's start, and their height fills whatever the
        // subtitle and the bottom anchor leave. The fourth bullet text is passed through even when
        // it is null.
        BulletPoints(
            Modifier
                .padding(
                    start = dimensionResource(R.dimen.onboardingv4_layout_padding),
                    bottom = dimensionResource(R.dimen.onboardingv4_layout_padding),
                )
                .fillMaxWidth(0.7f)
                .constrainAs(bullets) {
                    top.linkTo(subtitle.bottom)
                    // With showStartButton true the bullets stop at the start button's top and
                    // leave room for it. With false they run to the parent's bottom, because no
                    // start button is shown to bound them.
                    if (showStartButton) {
                        bottom.linkTo(startButton.top)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                    start.linkTo(parent.start)
                    end.linkTo(image.start)
                    height = Dimension.fillToConstraints
                },
            firstText = customizeRes,
            secondText = searchRes,
            thirdText = groupTabsRes,
            fourthText = extraBulletRes,
            visible = isActivated,
        )
        // No enter transition is given, so AnimatedVisibility uses its default one; the portrait
        // layout passes fadeIn instead. The button sits at the bottom-start corner.
        AnimatedVisibility(
            visible = showStartButton,
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.onboardingv4_layout_padding))
                .constrainAs(startButton) {
                    start.linkTo(parent.start)
                    bottom.linkTo(parent.bottom)
                }
        ) {
            // The width fraction applies inside the AnimatedVisibility content. The vertical
            // padding reuses the bullet-point vertical dimension, not the margin the portrait
            // button uses.
            RoundedButton(
                modifier = Modifier.fillMaxWidth(0.6f),
                text = stringResource(R.string.pro_purchase_start_button),
                verticalPadding = dimensionResource(R.dimen.onboardingv4_bullet_points_padding_vertical),
                shape = RoundedCornerShape(dimensionResource(R.dimen.onboardingv4_button_shape)),
                onClick = onStartBrowsingPressed,
            )
        }
    }
}

/**
 * Stacks everything in one column. The skip button sits at the top end, the image fills the space
 * between the skip button and the title, and below it come the title, subtitle, bullets and the
 * optional start button.
 */
@ExperimentalAnimationApi
@Composable
fun OnboardingV4ScreenPortrait(
    @StringRes titleRes: Int,
    @StringRes subtitleRes: Int,
    @StringRes customizeRes: Int,
    @StringRes searchRes: Int,
    @StringRes groupTabsRes: Int,
    @StringRes extraBulletRes: Int? = null,
    @DrawableRes imageRes: Int,
    isActivated: Boolean,
    showStartButton: Boolean,
    onSkipOnboarding: () -> Unit,
    onStartBrowsingPressed: () -> Unit,
) {
    ConstraintLayout(
        Modifier
            .background(ASBTheme.colors.background)
            .fillMaxSize()
            .padding(dimensionResource(R.dimen.onboardingv4_layout_padding))
    ) {
        val (skipButton, title, image, subtitle, bullets, startButton) = createRefs()
        // The bottom padding sets the gap above the image, whose top links to the skip button's
        // bottom. Hiding the button by alpha, not by removing it, keeps that anchor in place.
        SkipButton(
            Modifier
                .alpha(if (showStartButton) 0f else 1f)
                .padding(bottom = dimensionResource(R.dimen.onboardingv4_layout_padding))
                .constrainAs(skipButton) {
                    top.linkTo(parent.top)
                    end.linkTo(parent.end)
                },
            enabled = showStartButton.not(),
            onSkipPressed = onSkipOnboarding
        )
        Image(
            painterResource(imageRes),
            null,
            Modifier
                .constrainAs(image) {
                    top.linkTo(skipButton.bottom)
                    bottom.linkTo(title.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    // The image is the flexible part of the column. Its height is whatever remains
                    // after the skip button, title, subtitle and bullets are measured, so longer
                    // text shrinks the image.
                    height = Dimension.fillToConstraints
                }
        )
        // Unlike the landscape title, this one is linked to both parent edges and sets no
        // textAlign, so the text keeps its default alignment.
        Text(
            text = stringResource(titleRes),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.onboardingv4_layout_padding))
                .constrainAs(title) {
                    top.linkTo(image.bottom)
                    bottom.linkTo(subtitle.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = ASBTheme.colors.onBackground,
            style = onboardingType.h1
        )

        Text(
            text = stringResource(subtitleRes),
            modifier = Modifier
                .padding(dimensionResource(R.dimen.onboardingv4_layout_padding))
                .constrainAs(subtitle) {
                    top.linkTo(title.bottom)
                    bottom.linkTo(bullets.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = ASBTheme.colors.onBackground,
            style = onboardingType.subtitle1
        )
        // Only start padding is applied, and the end is not constrained. With fillMaxWidth, the
        // padding eats into the full width on the left side only.
        BulletPoints(
            Modifier
                .padding(
                    start = dimensionResource(R.dimen.onboardingv4_layout_padding),
                )
                .fillMaxWidth()
                .constrainAs(bullets) {
                    top.linkTo(subtitle.bottom)
                    // Same switch as in the landscape layout: the start button bounds the bullets
                    // only while it is shown.
                    if (showStartButton) {
                        bottom.linkTo(startButton.top)
                    } else {
                        bottom.linkTo(parent.bottom)
                    }
                    start.linkTo(parent.start)
                    height = Dimension.fillToConstraints
                },
            firstText = customizeRes,
            secondText = searchRes,
            thirdText = groupTabsRes,
            fourthText = extraBulletRes,
            visible = isActivated,
        )
        // Linking both top and bottom places the button midway between the bullets' bottom and the
        // parent's bottom, and both horizontal links center it. It fades in when showStartButton
        // turns true.
        AnimatedVisibility(
            visible = showStartButton,
            modifier = Modifier
                .constrainAs(startButton) {
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    top.linkTo(bullets.bottom)
                    bottom.linkTo(parent.bottom)
                },
            enter = fadeIn()
        ) {
            // Here the button takes 90 percent of the width, against 60 percent in landscape, and
            // its vertical padding comes from a different dimension.
            RoundedButton(
                modifier = Modifier.fillMaxWidth(0.9f),
                text = stringResource(R.string.pro_purchase_start_button),
                verticalPadding = dimensionResource(R.dimen.onboarding_skip_margin),
                shape = RoundedCornerShape(dimensionResource(R.dimen.onboardingv4_button_shape)),
                onClick = onStartBrowsingPressed,
            )
        }
    }
}

/**
 * The arguments are positional after the resources and follow the declaration order. The sixth
 * string fills extraBulletRes, and the two trailing lambdas become onSkipOnboarding and
 * onStartBrowsingPressed. isActivated true passes visible true to the bullets, and showStartButton
 * false keeps the skip button shown.
 */
@ExperimentalAnimationApi
@Preview
@Composable
fun OnboardingV4RegularPagePortraitPreview() {
    OnboardingV4ScreenPortrait(
        R.string.onboardv4_your_way,
        R.string.onboardv4_unique_way,
        R.string.onboardv4_customize_settings,
        R.string.onboardv4_search_engine,
        R.string.onboardv4_group_tabs,
        R.string.onboardv4_custom_modes,
        R.drawable.onboarding_v4_5,
        isActivated = true,
        showStartButton = false,
        {},
        {}
    )
}
