/*
 * Binds the onboarding view model's state flows to OnboardingV3Screen. The current page number
 * selects an entry of OnboardingV3Page.pages, whose resources are resolved into the title and log
 * strings. The other collected values are passed through unchanged.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.composables.onboarding.OnboardingV3Screen
import com.torbelix.android.fragments.main.onboarding.OnboardingViewModel
import com.torbelix.android.utils.collectAsStateLifecycleAware

@ExperimentalAnimationApi
@Composable
fun OnboardingV3Screens(
    model: OnboardingViewModel = viewModel(),
    onSkipOnboarding: () -> Unit,
    onStartBrowsingPressed: (Long?) -> Unit,
    onClickUrl: (String) -> Unit
) {
    val progress: Int by model.progressStateFlow.collectAsStateLifecycleAware()
    val currentPage: Int by model.currentPageStateFlow.collectAsStateLifecycleAware()
    val issuesFound: Int by model.issuesFoundStateFlow.collectAsStateLifecycleAware()
    val lastPage: Boolean by model.lastPageStateFlow.collectAsStateLifecycleAware()
    val loopAnimation: Boolean by model.loopAnimationStateFlow.collectAsStateLifecycleAware()
    val activeZoneId: Long? by model.activeZoneIdStateFlow.collectAsStateLifecycleAware()

    // currentPage is used directly as an array index, so it must lie in 0..3; e.g. 2 selects the
    // third entry, whose range is 69..99.
    val screen = OnboardingV3Page.pages[currentPage]

    // The header drawable id goes to stepIndex and issuesFound to stepCount. The loop-animation
    // flag goes to continueBtnEnabled and the last-page flag to hasPrevious.
    OnboardingV3Screen(
        titleText = stringResource(screen.titleRes),
        stepIndex = screen.headerRes,
        stepCount = issuesFound,

        progressLog = stringResource(screen.processLogRes),
        progressPercent = progress,
        continueBtnEnabled = loopAnimation,
        hasPrevious = lastPage,
        onSkipOnboarding = onSkipOnboarding,
        // No active zone is reported as -1
        onStartBrowsingPressed = { onStartBrowsingPressed(activeZoneId ?: -1L) },
        onClickUrl = onClickUrl
    )
}
