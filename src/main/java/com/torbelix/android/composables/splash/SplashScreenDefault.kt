/*
 * Shows a launch screen built from four boolean flows, collected into Compose state, and three
 * callbacks that send URL clicks, continue clicks and icon-animation completion back out.
 * Orientation picks the paddings and the title style. The content sits inside CustomScaffold,
 * whose bottom sheet is expanded only while the app is disconnected and the terms are not
 * accepted. A ConstraintLayout hangs the icon, title and body upward from a centred spacer, and
 * puts either a placeholder or a continue button between that middle area and a disclaimer pinned
 * to the bottom. mayContinue swaps between those two views with a fade, and termsAccepted hides
 * the disclaimer.
 */
package com.torbelix.android.composables.splash

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.commons.LinkifyString
import com.torbelix.android.composables.splash.ComposableSingletons.SplashScreenDefaultKt
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.splashScreenType
import com.torbelix.android.utils.collectAsStateLifecycleAware
import kotlinx.coroutines.flow.StateFlow

/**
 * Composable shown on app launch with the big ASB icon on the theme's background. Also contains
 * a slot for a bottom sheet, shown while the app is not connected and the terms have not been accepted.
 *
 * @param termsAcceptedStateFlow [StateFlow] indicating whether terms have accepted or not
 * @param animationFinishedStateFlow [StateFlow] indicating whether the splash screen entry animation has finished
 * @param mayContinueStateFlow [StateFlow] that indicates the user may proceed to next view configuration
 * @param connectedStateFlow [StateFlow] that indicates whether the app is connected or not
 * @param onClickUrl Callback function that receives a clicked URL ([String]) as input
 * @param letsGoBtnClicked Callback function that is called when the continue button is clicked
 * @param updateAnimationFinished Callback function that accepts a [Boolean] as input indicating whether or not the
 * splash screen entry animation has finished
 */
@Composable
@ExperimentalAnimationApi
fun SplashScreenDefault(
    termsAcceptedStateFlow: StateFlow<Boolean>,
    animationFinishedStateFlow: StateFlow<Boolean>,
    mayContinueStateFlow: StateFlow<Boolean>,
    connectedStateFlow: StateFlow<Boolean>,
    onClickUrl: (String) -> Unit,
    letsGoBtnClicked: () -> Unit,
    updateAnimationFinished: (Boolean) -> (Unit)
) {

    // Init/derive states
    val termsAccepted by termsAcceptedStateFlow.collectAsStateLifecycleAware()
    // Only used as SplashIcon's initialValue, while updateAnimationFinished reports completion
    // back out, so the icon's starting state comes from the caller's flow.
    val animationFinished by animationFinishedStateFlow.collectAsStateLifecycleAware()
    // While this reads false, the placeholder is visible and the continue button is hidden; true
    // reverses both.
    val mayContinue by mayContinueStateFlow.collectAsStateLifecycleAware(initialValue = false)
    // Feeds two checks: the bottom sheet shows only when this is false, and the continue button is
    // enabled only when it is true.
    val connected by connectedStateFlow.collectAsStateLifecycleAware(initialValue = true)

    // Reading LocalConfiguration makes this composable recompose on a configuration change, so
    // every orientation-based value below is recomputed on rotation.
    val config = LocalConfiguration.current
    val isLandscape = checkLandscapeOrientation(config = config)

    // Vertical padding of the whole layout: landscape uses splash_no_padding and portrait uses
    // splash_margin2, on top of the scaffold's own padding.
    val verticalPadding = if (isLandscape) {
        dimensionResource(id = AppResources.dimen.splash_no_padding)
    } else {
        dimensionResource(id = AppResources.dimen.splash_margin2)
    }

    // The icon and text top paddings swap by orientation: landscape pads above the icon but not
    // above the texts, and portrait does the reverse.
    val iconTopPadding = if (isLandscape) {
        dimensionResource(id = AppResources.dimen.splash_padding)
    } else {
        dimensionResource(id = AppResources.dimen.splash_no_padding)
    }

    val textTopPadding = if (isLandscape) {
        dimensionResource(id = AppResources.dimen.splash_no_padding)
    } else {
        dimensionResource(id = AppResources.dimen.splash_padding)
    }

    // Bottom gap under the disclaimer, which sets how far the whole lower block sits from the
    // screen edge.
    val disclaimerBottomPadding = if (isLandscape) {
        dimensionResource(id = AppResources.dimen.splash_eula_padding)
    } else {
        dimensionResource(id = AppResources.dimen.splash_margin2)
    }

    // Landscape uses the smaller h2 style for the title and portrait uses h1.
    val titleTypo = if (isLandscape) {
        splashScreenType.h2
    } else {
        splashScreenType.h1
    }

    // The bottom-sheet lambda is recomposed as connected or termsAccepted change. Example:
    // connected false and termsAccepted false gives expanded true, and either flag turning true
    // collapses the sheet.
    CustomScaffold(
        bottomSheet = {
            val isVisible = !connected && !termsAccepted
            SplashBottomSheet(
                content = it,
                expanded = isVisible
            )
        }, content = {
            ConstraintLayout(
                modifier = Modifier
                    .background(ASBTheme.colors.background)
                    .fillMaxSize()
                    .padding(it)
                    .padding(
                        horizontal = dimensionResource(id = AppResources.dimen.splash_margin2),
                        vertical = verticalPadding
                    )
            ) {
                // Create references for all inner composables
                val (icon, title, body, spacer, placeholder, policyText, continueButton) = createRefs()

                // Spacer to help constraint the blocks
                Spacer(
                    modifier = Modifier
                        .constrainAs(spacer) {
                            // Linking all four edges to the parent centres the spacer. Its top
                            // edge anchors the upper group, and its bottom edge anchors the
                            // placeholder.
                            top.linkTo(parent.top)
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .width(dimensionResource(id = AppResources.dimen.splash_spacer_width))
                        .height(dimensionResource(id = AppResources.dimen.splash_spacer_height))
                )

                // ASB Icon
                SplashIcon(
                    modifier = Modifier
                        .padding(
                            top = iconTopPadding,
                            bottom = dimensionResource(id = AppResources.dimen.splash_padding)
                        )
                        .constrainAs(icon) {
                            // The icon has no top link; it hangs from the title's top edge. So its
                            // height on screen follows from the title and body heights above the
                            // centred spacer.
                            bottom.linkTo(title.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .width(dimensionResource(id = AppResources.dimen.icon_size_large_padded))
                        .height(dimensionResource(id = AppResources.dimen.icon_size_large_padded))
                        .testTag("splash_icon"),
                    initialValue = animationFinished,
                    updateAnimationFinished = updateAnimationFinished
                )

                // Splash screen content title text
                SplashText(
                    modifier = Modifier
                        .constrainAs(title) {
                            // Part of the upward chain body → title → icon, each block's bottom
                            // tied to the next block's top.
                            bottom.linkTo(body.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("splash_title"),
                    text = stringResource(id = AppResources.string.splash_new_subtitle),
                    top = textTopPadding,
                    style = titleTypo,
                    color = ASBTheme.colors.onBackground
                )

                SplashText(
                    modifier = Modifier
                        .constrainAs(body) {
                            // Ending the chain at the spacer's top keeps the upper group just
                            // above the screen centre, whatever the orientation paddings are.
                            bottom.linkTo(spacer.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("splash_body"),
                    text = stringResource(id = AppResources.string.splash_descr),
                    top = textTopPadding,
                    style = splashScreenType.subtitle1,
                    color = ASBTheme.colors.onBackground
                )

                // Placed between the spacer and the disclaimer. The fade starts from and ends at
                // an alpha of 0.2 instead of 0.
                AnimatedVisibility(
                    modifier = Modifier
                        .constrainAs(placeholder) {
                            top.linkTo(spacer.bottom)
                            bottom.linkTo(policyText.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    visible = !mayContinue,
                    enter = fadeIn(initialAlpha = 0.2f),
                    exit = fadeOut(targetAlpha = 0.2f)
                ) {
                    // The placeholder content is called with this AnimatedVisibility scope as its
                    // receiver argument.
                    SplashScreenDefaultKt.initializingPlaceholder(this)
                }

                // Disclaimer text
                LinkifyString(
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(id = AppResources.dimen.splash_padding),
                            end = dimensionResource(id = AppResources.dimen.splash_padding),
                            bottom = disclaimerBottomPadding
                        )
                        .alpha(if (termsAccepted) 0f else 1f)
                        .constrainAs(policyText) {
                            // Pinned to the parent bottom. Both AnimatedVisibility blocks link
                            // their bottoms to this view's top, so its height and padding move
                            // them.
                            bottom.linkTo(parent.bottom)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        }
                        .testTag("splash_policy"),
                    textRes = AppResources.string.pro_disclaimer,
                    textSize = 12f,
                    color = ASBTheme.colors.onBackground,
                    onLinkPressed = onClickUrl
                )

                // Continue button
                AnimatedVisibility(
                    modifier = Modifier
                        .constrainAs(continueButton) {
                            // Unlike the placeholder, the button's top is linked to the body's
                            // bottom rather than the spacer's, so its centred position can differ
                            // from the placeholder's. During a swap, both are composed while one
                            // fades in and the other fades out.
                            top.linkTo(body.bottom)
                            bottom.linkTo(policyText.top)
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                        },
                    visible = mayContinue,
                    enter = fadeIn(initialAlpha = 0.2f),
                    exit = fadeOut(targetAlpha = 0.2f)
                ) {
                    // Shown whenever mayContinue is true, but clickable only if connected and the
                    // terms are not accepted. Example: connected true and termsAccepted true gives
                    // a visible but disabled button.
                    SplashContinueButton(
                        modifier = Modifier.testTag("splash_continue"),
                        enabled = connected && !termsAccepted,
                        letsGoBtnClicked = letsGoBtnClicked
                    )
                }
            }
        }
    )
}
