/*
 * Composable wrapper whose invoke takes an AnimatedVisibilityScope, the receiver type of
 * animated-visibility content, and draws the onboarding continue button with the given click
 * handler.
 */
package com.torbelix.android.composables.onboarding.v3

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.composables.commons.RoundedButton
import com.torbelix.android.ui.R

private class OnboardingV3LandscapeContinueButton(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // The button takes 60 percent of the available width and reuses a landscape separator
        // dimension as its corner radius. Its test tag lets UI tests locate it, and clicks go
        // straight to onClick.
        RoundedButton(
            modifier = Modifier.fillMaxWidth(fraction = .6f),
            text = stringResource(id = R.string.splash_continue),
            shape = RoundedCornerShape(
                dimensionResource(id = R.dimen.onboarding_separator_span_land)
            ),
            testTag = "onboarding_continue_button",
            onClick = onClick
        )
    }
}
