/*
 * Provides a fixed sample of the initializing text, both alone and on a themed surface, as static
 * composable lambdas.
 */
package com.torbelix.android.composables.splash.ComposableSingletons

import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.torbelix.android.composables.splash.SplashBottomSheetText
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.bottomSheetInitType

object SplashBottomSheetTextKt {
    @JvmStatic
    val initializingText =
        @Composable {
            // The text is a literal rather than a string resource, so it does not change with
            // locale.
            SplashBottomSheetText(
                text = "Initializing",
                modifier = Modifier,
                style = bottomSheetInitType.body1,
                color = ASBTheme.colors.onBackground
            )
        }
    /**
     * The stored lambda itself is passed as the Surface content, so both vals show the same text
     * and style.
     */
    @JvmStatic
    val initializingTextOnSurface =
        @Composable {
            // Reads initializingText during object initialization, so initializingText must stay
            // declared above this one. Otherwise it is still null here.
            Surface(
                color = ASBTheme.colors.background,
                content = initializingText
            )
        }
}
