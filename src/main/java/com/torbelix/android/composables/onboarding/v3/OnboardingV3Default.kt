package com.torbelix.android.composables.onboarding.v3

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.onboarding.OnboardingV3Screen
import com.torbelix.android.ui.R as AppResources
import java.util.Locale

/**
 * Renders the screen with fixed first-page values and no-op callbacks, so it needs no view model.
 */
@Suppress("unused")
@Composable
fun OnboardingV3ScreenPortraitPreview() {
    OnboardingV3Screen(
        titleText = ("Search for potential issues").uppercase(Locale.US),
        imageId = AppResources.drawable.onboarding_anim_1,
        issuesFound = 1,

        processStringText = ("Checking browser features").uppercase(Locale.US),
        progress = 25,
        loopAnimation = false,
        lastPage = false,
        skipOnBoardingClicked = {},
        startBrowsingClicked = {},
        onUrlClicked = {}
    )
}
