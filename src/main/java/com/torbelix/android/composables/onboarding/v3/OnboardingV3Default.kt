package com.torbelix.android.composables.onboarding.v3

import androidx.annotation.DrawableRes
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.LocalElevationOverlay
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme

/**
 * The onboarding version 3 screen: Landscape.
 *
 * @param titleText String: the onboarding "screen title" string.
 * @param drawableRes Int: onboarding drawable resource.
 * @param currentPage Int: the current page in the onboarding flow.
 * @param progressLog String: progress log string.
 * @param pageCount Int: total pages in the onboarding flow.
 * @param showProgress Boolean: show progress bar, or not.
 * @param progress Float: [0..1] progress bar value.
 * @param isAnimated Boolean: isAnimated describes if Page is currently Animated.
 * @param onSkipOnboarding () -> Unit: Skip Onboarding callback.
 * @param onStartBrowsingPressed () -> Unit: Start Browsing callback.
 *
 */

@ExperimentalAnimationApi
@Composable
fun OnboardingV3LandscapeDefault(titleText:String, @DrawableRes drawableRes:Int, currentPage:Int,
                                 progressLog:String, pageCount:Int,  showProgress:Boolean, progress:Float,
                                 isAnimated:Boolean, onSkipOnboarding: () -> Unit, onStartBrowsingPressed: () -> Unit,)
{

    // The root fills the whole screen and paints the theme background behind everything the
    // content places.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .background(color = ASBTheme.colors.background))
    {
        // The reference is created in this ConstraintLayout scope and passed on with the scope,
        // because a reference only resolves against the layout that created it.
        val bgReference = createRef()
        // A null overlay turns off Material's elevation overlay, which lightens elevated surfaces
        // in a dark theme, so surfaces below keep their exact colors.
        CompositionLocalProvider(LocalElevationOverlay provides null) {
            // Passing this@ConstraintLayout lets the content constrain its children within this
            // same layout.
            this@ConstraintLayout.LandscapeCardContent(progress = progress, variant = drawableRes, progressIndex = pageCount, pluralCount = currentPage, cardRef = bgReference, title = titleText, accentText = progressLog, onSkipClicked = onSkipOnboarding, onContinueClicked = onStartBrowsingPressed, hideSkip = isAnimated, exposeImagePurpose = showProgress)
        }
    }

}

/**
 * The onboarding version 3 screen: Portrait.
 *
 * @param titleText String: the onboarding "screen title" string.
 * @param drawableRes Int: onboarding drawable resource.
 * @param currentPage Int: the current page in the onboarding flow.
 * @param progressLog String: progress log string.
 * @param pageCount Int: total pages in the onboarding flow.
 * @param showProgress Boolean: show progress bar, or not.
 * @param progress Float: [0..1] progress bar value.
 * @param isAnimated Boolean: isAnimated describes if Page is currently Animated.
 * @param onSkipOnboarding () -> Unit: Skip Onboarding callback.
 * @param onStartBrowsingPressed () -> Unit: Start Browsing callback.
 *
 */

@ExperimentalAnimationApi
@Composable
fun OnboardingV3PortraitDefault(titleText:String, @DrawableRes drawableRes:Int, currentPage:Int,
                                 progressLog:String, pageCount:Int,  showProgress:Boolean, progress:Float,
                                 isAnimated:Boolean, onSkipOnboarding: () -> Unit, onStartBrowsingPressed: () -> Unit,)
{

    // Same structure as the landscape screen; only the content composable differs.
    ConstraintLayout(modifier = Modifier
        .fillMaxSize()
        .background(color = ASBTheme.colors.background))
    {
        val bgReference = createRef()
        CompositionLocalProvider(LocalElevationOverlay provides null) {
            OnboardingV3CardContent(progress = progress, step = OnboardingV3Page.pages.indexOfFirst { it.headerRes == drawableRes }, progressSteps = pageCount, issueCount = currentPage, cardRef = bgReference, scope = this@ConstraintLayout, title = titleText, accentText = progressLog, onSkip = onSkipOnboarding, onAction = onStartBrowsingPressed, visible = isAnimated, highlighted = showProgress)()
        }
    }

}



/**
 * Preview of the OnboardingV3PortraitDefault.
 *
 */
@ExperimentalAnimationApi
@Preview
@Composable
fun OnboardingV3ScreenPortraitPreview()
{

    // Preview state is a single page (pageCount 1, currentPage 1), with the progress bar hidden
    // and progress at its maximum of 1.
    OnboardingV3PortraitDefault( titleText = stringResource(id = AppResources.string.splash_scan_search1), drawableRes = AppResources.drawable.onboarding_anim_1,
                                 currentPage = 1, progressLog = stringResource(id = AppResources.string.splash_scan_action1),
                                 pageCount = 1, showProgress = false, progress =1F,
                                 isAnimated = true, onSkipOnboarding = {}, onStartBrowsingPressed = {})

}
