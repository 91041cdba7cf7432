/*
 * Supplies the splash screen's initializing text as a lambda that runs inside
 * AnimatedVisibilityScope. It reuses the bottom sheet's title string and draws it in the disabled
 * onBackground colour.
 */
package com.torbelix.android.composables.splash.ComposableSingletons

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.torbelix.android.composables.splash.SplashText
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.splashScreenType

object SplashScreenDefaultKt {
    @JvmStatic
    val initializingPlaceholder: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            SplashText(
                text =
                stringResource(
                    id =
                    R.string
                        .modal_initializing_title
                ),
                top =
                dimensionResource(
                    id =
                    R.dimen.splash_initialing
                ),
                style = splashScreenType.body2,
                color = ASBTheme.colors.onBackgroundDisabled,
                modifier =
                Modifier
                    .testTag("splash_initializing")
            )
        }
}
