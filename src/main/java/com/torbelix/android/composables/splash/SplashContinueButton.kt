/*
 * Draws a circular splash-screen button: a fixed-size round card holding an image that handles
 * taps, with a text label laid over it. A ConstraintLayout centres the image in the card and pins
 * the label to the image's edges, so both share one centre point. Taps reach the caller's callback
 * only through the image, and only while enabled is true.
 */
package com.torbelix.android.composables.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.tooling.preview.Preview
import androidx.constraintlayout.compose.ConstraintLayout
import com.torbelix.android.ui.R as AppResources
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.splashScreenType

@Composable
fun SplashContinueButton(modifier: Modifier = Modifier, enabled: Boolean, text: String = stringResource(AppResources.string.splash_button), letsGoBtnClicked: () -> Unit) {
    Card(
        modifier = modifier
            .size(dimensionResource(AppResources.dimen.splash_continue_btn_size)),
        shape = CircleShape,
    ) {
        ConstraintLayout {
            val (imageRef, textRef) = createRefs()

            Image(
                painter = painterResource(AppResources.drawable.btn_splash_letsgo),
                contentDescription = stringResource(AppResources.string.splash_button),
                modifier = Modifier
                    .constrainAs(imageRef) {
                        // Linking all four edges to the parent centres the image within the card.
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .clickable(enabled = enabled) { letsGoBtnClicked() }
                    .testTag("splash_continue_image"))

            // Label centred over the button image
            SplashText(
                modifier = Modifier
                    .constrainAs(textRef) {
                        start.linkTo(imageRef.start)
                        end.linkTo(imageRef.end)
                        top.linkTo(imageRef.top)
                        bottom.linkTo(imageRef.bottom)
                    }
                    .clearAndSetSemantics { testTag = "splash_continue_text" },
                text = text,
                style = splashScreenType.button,
                color = ASBTheme.colors.onAccent,
            )
        }
    }
}

@Preview
@Composable
fun SplashContinueButtonPreview() {
    Surface(
        color = ASBTheme.colors.background
    ) {
        // The preview passes enabled as true and a no-op callback, so it shows the active state
        // with the default label on the theme background.
        SplashContinueButton(
            enabled = true,
            letsGoBtnClicked = {},
        )
    }
}
