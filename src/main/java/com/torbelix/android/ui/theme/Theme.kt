/*
 * Chooses the light or dark colour set from the darkTheme flag and provides it through
 * LocalAsbTheme to content wrapped in MaterialTheme. It also paints the status and navigation bars
 * with the background colour and attaches a DayNightObserver to the lifecycle while composed.
 */
package com.torbelix.android.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.torbelix.android.utils.DayNightViewModel

/**
 * A read with no provider above it gets themeLight; because the local is static, providing a new
 * value recomposes the whole provided subtree.
 */
val LocalAsbTheme = staticCompositionLocalOf<ASBColors> { themeLight }

@Composable
fun ASBTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    model: DayNightViewModel = viewModel(),
    content: @Composable () -> Unit
) {

    val themeColors = if (darkTheme) themeDark else themeLight

    CompositionLocalProvider(
        LocalAsbTheme provides themeColors
    ) {

        MaterialTheme {
            content()
        }

        val context = LocalContext.current
        val systemUiController = rememberSystemUiController()
        val lifecycleOwner = LocalLifecycleOwner.current
        val background = ASBTheme.colors.background

        // This runs after every successful composition, so the bars are recoloured when darkTheme
        // flips; a light theme (false) gives dark icons.
        SideEffect {
            systemUiController.setStatusBarColor(
                color = background,
                darkIcons = darkTheme.not()
            )
            systemUiController.setNavigationBarColor(
                color = background,
                darkIcons = darkTheme.not(),
            )
        }

        // Keyed on lifecycleOwner: if the owner changes, onDispose detaches the old observer
        // before a new one is added, so no observer outlives its composition.
        DisposableEffect(lifecycleOwner) {
            val observer =
                DayNightObserver(
                    viewModel = model,
                    context = context
                )
            lifecycleOwner.lifecycle.addObserver(observer)
            onDispose {
                lifecycleOwner.lifecycle.removeObserver(observer)
            }
        }
    }
}
