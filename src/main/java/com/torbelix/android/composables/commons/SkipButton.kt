/*
 * Draws a transparent, circle-shaped text button showing the localized skip label, and calls
 * onSkipPressed when it is tapped. A green ripple theme is provided around the button only, and
 * the button spreads its ripple past its own bounds. A test tag lets UI tests find it. The enabled
 * flag only turns click handling on or off and leaves the text's look unchanged.
 */
@file:Suppress("DEPRECATION_ERROR")
package com.torbelix.android.composables.commons

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.material.ripple.LocalRippleTheme
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.GreenRippleTheme
import com.torbelix.android.ui.theme.onboardingType

/**
 * The color default is read from ASBTheme at the call site.
 */
@Composable
fun SkipButton(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    color: Color = ASBTheme.colors.onBackground,
    onSkipPressed: () -> Unit
) {
    // The provider scopes GreenRippleTheme to this subtree only, so the ripple indication inside
    // it takes its look from that theme instead of an outer one.
    CompositionLocalProvider(LocalRippleTheme provides GreenRippleTheme) {
        // The interaction source is remembered so it survives recomposition. bounded = false lets
        // the ripple spread beyond the box instead of being clipped to it. With enabled false,
        // taps are ignored and no ripple is shown. Role.Button exposes the box as a button to
        // accessibility services.
        Box(
            modifier = modifier
                .background(Color.Transparent, CircleShape)
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = rememberRipple(
                        bounded = false
                    ),
                    enabled = enabled,
                    role = Role.Button,
                    onClick = onSkipPressed
                )
                .testTag("onboarding_skip_button"),
            contentAlignment = Alignment.Center
        ) {
            // The label comes from R.string.splash_onboard_skip and is styled with
            // onboardingType.caption.
            Text(
                text = stringResource(R.string.splash_onboard_skip),
                modifier = Modifier.align(Alignment.Center),
                color = color,
                style = onboardingType.caption
            )
        }
    }
}

/**
 * The preview uses every default, so the button is enabled and its callback does nothing.
 */
@Preview
@Composable
fun SkipButtonPressed() {
    SkipButton(onSkipPressed = {

    })
}
