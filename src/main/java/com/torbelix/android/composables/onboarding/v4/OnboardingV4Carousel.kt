/*
 * Builds a swipeable onboarding carousel in which a horizontal pager fills the space above a page
 * indicator, with each page read from the OnboardingV4Page.pages list. Pages other than the last
 * render OnboardingV4Screen and, while composing, ask the view model to activate the animation for
 * the current page. The last page swallows drag gestures and chooses its content from the view
 * model's syncAvailable flag. One pager state is shared by the pager and the indicator, so the
 * indicator follows the visible page.
 */
package com.torbelix.android.composables.onboarding.v4

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.res.dimensionResource
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.HorizontalPagerIndicator
import com.google.accompanist.pager.rememberPagerState
import com.torbelix.android.fragments.main.onboarding.OnboardingViewModel
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme

@ExperimentalAnimationApi
@ExperimentalPagerApi
@Suppress("unused")
@Composable
fun OnboardingV4Carousel(model: OnboardingViewModel = viewModel(),
                         onSkipOnboarding: () -> Unit,
                         onStartBrowsingPressed: () -> Unit,
                         onFeedback: (String) -> Unit) {
    ConstraintLayout(Modifier.background(ASBTheme.colors.background)) {
        val (pager, indicator) = createRefs()
        // Created inside the layout's content lambda, so both the pager and the indicator read
        // this same instance.
        val state = rememberPagerState()

        // The page index selects entries from both OnboardingV4Page.pages and
        // model.activateAnimation, so activateAnimation needs at least as many entries as there
        // are pages.
        HorizontalPager(count = OnboardingV4Page.pages.size,
                        Modifier.constrainAs(pager) {
                            start.linkTo(parent.start)
                            end.linkTo(parent.end)
                            top.linkTo(parent.top)
                            bottom.linkTo(indicator.top)
                            // Stretches the pager between the parent's top and the indicator's
                            // top, so the indicator keeps its own height and the pager takes the
                            // rest.
                            height = Dimension.fillToConstraints
                        },
                        state) { page ->
            if (page == OnboardingV4Page.pages.lastIndex) Box(Modifier.pointerInput(Unit) {
                // Disable drags on last page
                detectDragGestures { _, _ -> }
            })
            {
                // When sync is available, the last page shows a normal screen with its start
                // button. Otherwise it shows OnboardingV4LastPage, which receives the start
                // callback and the feedback callback.
                if (model.syncAvailable) {
                    OnboardingV4Screen(
                            activateAnimationStateFlow = model.activateAnimation[page],
                            titleRes = OnboardingV4Page.pages[page].title,
                            subtitleRes = OnboardingV4Page.pages[page].subtitle,
                            customizeRes = OnboardingV4Page.pages[page].bulletPoint1,
                            searchRes = OnboardingV4Page.pages[page].bulletPoint2,
                            groupTabsRes = OnboardingV4Page.pages[page].bulletPoint3,
                            extraBulletRes = OnboardingV4Page.pages[page].bulletPoint4,
                            imageRes = OnboardingV4Page.pages[page].image,
                            showStartButton = true,
                            onSkipOnboarding = onSkipOnboarding,
                            onStartBrowsingPressed = onStartBrowsingPressed
                    )
                } else {
                    OnboardingV4LastPage(onStartBrowsingPressed, onFeedback)
                }
            } else {
                OnboardingV4Screen(
                        activateAnimationStateFlow = model.activateAnimation[page],
                        titleRes = OnboardingV4Page.pages[page].title,
                        subtitleRes = OnboardingV4Page.pages[page].subtitle,
                        customizeRes = OnboardingV4Page.pages[page].bulletPoint1,
                        searchRes = OnboardingV4Page.pages[page].bulletPoint2,
                        groupTabsRes = OnboardingV4Page.pages[page].bulletPoint3,
                        extraBulletRes = OnboardingV4Page.pages[page].bulletPoint4,
                        imageRes = OnboardingV4Page.pages[page].image,
                        onSkipOnboarding = onSkipOnboarding,
                        onStartBrowsingPressed = onStartBrowsingPressed)
                    // This call uses state.currentPage rather than page. For example, if the pager
                    // composes page 1 while page 0 is on screen, animation index 0 is set. It runs
                    // on every composition of a non-last page.
                    model.setActivateAnimation(true, state.currentPage)
            }
        }

        HorizontalPagerIndicator(state,
                                 Modifier
                                     .alpha(if (state.currentPage < 5) 1f else 0f)
                                     .constrainAs(indicator) {
                                         start.linkTo(parent.start)
                                         end.linkTo(parent.end)
                                         top.linkTo(pager.bottom)
                                         // Pins the indicator between the pager's bottom and the
                                         // parent's bottom, matching the pager's link to the
                                         // indicator's top.
                                         bottom.linkTo(parent.bottom)
                                     }
                                     .padding(bottom = dimensionResource(R.dimen.onboardingv4_layout_padding)),
                                 activeColor = ASBTheme.colors.accent,
                                 inactiveColor = ASBTheme.colors.onBackgroundLight)
    }
}
