/*
 * Shows snack bars driven by a StateFlow of BrowserSnackBarInfo, which is collected into Compose
 * state in a lifecycle-aware way. Each new value restarts one effect. A null value dismisses any
 * snack bar that is showing. A non-null value shows a snack bar, and when it closes the effect
 * calls the info's action (only if the user tapped it) and then its dismiss.
 */
package com.torbelix.android.composables.browser

import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember

import com.torbelix.android.components.browser.BrowserSnackBarInfo
import com.torbelix.android.composables.commons.CustomSnackBarHost
import com.torbelix.android.utils.collectAsStateLifecycleAware

import kotlinx.coroutines.flow.StateFlow

@Composable
fun BrowserSnackBarHost(snackBarInfoStateFlow: StateFlow<BrowserSnackBarInfo?>) {
    val snackBarInfoState = snackBarInfoStateFlow.collectAsStateLifecycleAware()
    val snackbarHostState = remember { SnackbarHostState() }
    CustomSnackBarHost(hostState = snackbarHostState)

    // Relaunch whenever the collected snack bar info changes.
    LaunchedEffect(snackBarInfoState.value) {
        if (snackBarInfoState.value == null ) {
            // Null means nothing should be shown, so any snack bar still on screen is closed.
            snackbarHostState.currentSnackbarData?.dismiss()
        } else {
            // A missing message becomes empty text, and a missing duration becomes Short.
            val message = snackBarInfoState.value?.message ?: ""
            val action = snackBarInfoState.value?.actionLabel
            val duration = snackBarInfoState.value?.duration ?: SnackbarDuration.Short

            // showSnackbar suspends until the snack bar closes, and its result picks the branch.
            when (snackbarHostState.showSnackbar(message  , action, duration)) {
                SnackbarResult.ActionPerformed -> {
                    snackBarInfoState.value?.action()
                    // Both branches end in dismiss, so the owner of the info hears when the snack
                    // bar has closed.
                    snackBarInfoState.value?.dismiss()
                }
                SnackbarResult.Dismissed -> {
                    snackBarInfoState.value?.dismiss()
                }

            }
        }
    }
}
