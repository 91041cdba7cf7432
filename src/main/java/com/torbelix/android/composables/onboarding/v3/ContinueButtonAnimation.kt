/*
 * Builds the onboarding continue button as content for an animated visibility block: the returned
 * lambda, run with an AnimatedVisibilityScope receiver, draws a RoundedButton with a 90%-width
 * modifier and its text, padding and corner radius taken from resources.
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

/**
 * Nothing is read from the AnimatedVisibilityScope receiver; [onClick] goes straight to the
 * button.
 */
internal fun ContinueButtonAnimation(onClick: () -> Unit): @Composable (AnimatedVisibilityScope.() -> Unit) =
  {
    RoundedButton(
      modifier = Modifier.fillMaxWidth(0.9f),
      text = stringResource(R.string.splash_continue),
      verticalPadding = dimensionResource(R.dimen.onboardingv3_btn_continue_text_padding),
      shape = RoundedCornerShape(dimensionResource(R.dimen.onboardingv4_button_shape)),
      onClick = onClick,
      testTag = "onboarding_continue_button",
    )
  }
