/*
 * Chooses the landscape or portrait onboarding layout from the current configuration. It passes
 * the chosen layout the step, progress and callback arguments, plus an animated copy of the
 * progress percent.
 */
package com.torbelix.android.composables.onboarding

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

import com.torbelix.android.composables.onboarding.v3.OnboardingV3LandscapeDefault
import com.torbelix.android.composables.onboarding.v3.OnboardingV3PortraitDefault
import com.torbelix.android.composables.utils.checkLandscapeOrientation

@ExperimentalAnimationApi
@Composable
fun OnboardingV3Screen(
    titleText: String,
    stepIndex: Int,
    stepCount: Int,
    progressLog: String,
    progressPercent: Int,
    continueBtnEnabled: Boolean,
    hasPrevious: Boolean,
    onSkipOnboarding: () -> Unit,
    onStartBrowsingPressed: () -> Unit,
    onClickUrl: (String) -> Unit
) {
    // This is read from LocalConfiguration, so a configuration change such as rotation makes this
    // screen choose its layout again.
    val orientation = checkLandscapeOrientation(LocalConfiguration.current)
    // animateFloatAsState moves smoothly from the previous value toward each new progressPercent,
    // so a jump from 40 to 60 yields values in between over several frames. The raw Int is still
    // passed alongside it.
    val animatedProgress: Float = animateFloatAsState(progressPercent.toFloat()).value
    orientation.let {
        if (it) {
            // Both branches pass identical arguments in the same order, so only the layout
            // differs.
            OnboardingV3LandscapeDefault(
                titleText,
                stepIndex,
                stepCount,
                progressLog,
                progressPercent,
                continueBtnEnabled,
                animatedProgress,
                hasPrevious,
                onSkipOnboarding,
                onStartBrowsingPressed
            )
        } else {
            OnboardingV3PortraitDefault(
                titleText,
                stepIndex,
                stepCount,
                progressLog,
                progressPercent,
                continueBtnEnabled,
                animatedProgress,
                hasPrevious,
                onSkipOnboarding,
                onStartBrowsingPressed
            )
        }
    }
}
