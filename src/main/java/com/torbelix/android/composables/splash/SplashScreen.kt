/*
 * Connects the splash UI to SplashViewModel by passing its four state flows and two click handlers
 * to SplashScreenDefault, and sends animation-finished updates back to the view model. The
 * arguments are positional, so their order must match SplashScreenDefault's parameters.
 */
package com.torbelix.android.composables.splash

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.fragments.main.SplashViewModel

@Composable
fun SplashScreen(
    model: SplashViewModel = viewModel(),
    onClickUrl: (String) -> Unit,
    letsGoBtnClicked: () -> Unit
) {
    SplashScreenDefault(
        model.termsAcceptedStateFlow,
        model.animationFinishedStateFlow,
        model.mayContinueStateFlow,
        model.connectedStateFlow,
        onClickUrl,
        letsGoBtnClicked,
        { model.updateAnimationFinishedStatus(it) }
    )
}
