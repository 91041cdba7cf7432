/*
 * Exposes a single continue-button composable, sized from a dimension resource, as a static
 * lambda.
 */
package com.torbelix.android.composables.splash.ComposableSingletons

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import com.torbelix.android.composables.splash.SplashContinueButton
import com.torbelix.android.ui.R

object SplashContinueButtonKt {
    @JvmStatic
    val continueButton =
        @Composable {
            // The bare true fills the second parameter by position. Kotlin allows this because
            // modifier is named in its own first slot. The empty letsGoBtnClicked means clicks do
            // nothing.
            SplashContinueButton(
                modifier =
                Modifier
                    .size(
                        dimensionResource(
                            id =
                            R.dimen.splash_continue_btn_size
                        )
                    ),
                true,
                letsGoBtnClicked = {}
            )
        }
}
