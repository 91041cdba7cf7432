/*
 * Shows a PIN entry screen by collecting several flows from PinViewModel and feeding their current
 * values into a scaffold, whose body holds the keypad layout and whose bottom sheet follows a
 * local sheet variable. Reading these values in composition makes title, subtitle and back button
 * follow the view model. Two LaunchedEffects react after composition: one calls onDone when the
 * state becomes DONE, the other picks which bottom sheet to show. The sheet variable is written
 * only by that second effect and by the enroll sheet's own action.
 */
package com.torbelix.android.composables.pin

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.components.bottomsheet.PinBiometricEnrollType
import com.torbelix.android.components.bottomsheet.PinProgressType
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.composables.utils.checkLandscapeOrientation
import com.torbelix.android.fragments.main.settings.pin.PinCallbacks
import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * PIN screen. It shows the keypad content, a back button where allowed, and a bottom sheet chosen
 * from the view model's state; [onDone] runs once the state reaches DONE.
 */
@Composable
@ExperimentalAnimationApi
fun PinCode(
    screen: TrackedScreen,
    model: PinViewModel = viewModel(),
    onBackPress: () -> Unit,
    onDone: () -> Unit
) {
    // Each collected value is read through .value, so a new emission from its flow recomposes the
    // readers and restarts effects keyed on it.
    val state = model.state.collectAsStateLifecycleAware()
    val isVisibleProgressSheetState = model.isVisibleProgressSheetStateFlow.collectAsStateLifecycleAware()
    val pinLength = model.pinLength.collectAsStateLifecycleAware()
    val errCode = model.biometricsErrCodeStateFlow.collectAsStateLifecycleAware()
    val blockMinutes = model.remainingBlockMinutes.collectAsStateLifecycleAware()
    // remember keeps the chosen sheet across recompositions; it starts as null, meaning no sheet,
    // until the second LaunchedEffect assigns one.
    var sheet: BottomSheetType? by remember { mutableStateOf<BottomSheetType?>(null) }
    // The bottom sheet lambda hands its parameter on to PinBottomSheet, while the content lambda's
    // parameter is the padding applied to the layout below.
    CustomScaffold(
        bottomSheet = {
            PinBottomSheet(
                sheet,
                model.isVisibleBiometricPromptStateFlow,
                PinCallbacks.FingerprintCheckCallback(PinCheckAdapter(model), 1.toByte()),
                it
            )
        }
    ) {
        ConstraintLayout(
            modifier = Modifier
                .padding(it)
                .background(ASBTheme.colors.background)
                .fillMaxSize()
        ) {
            // The keypad content: masked PIN, state title and subtitle, keys and disclaimer.
            PinCodeConstraintContent(
                this, checkLandscapeOrientation(LocalConfiguration.current),
                PinUtils.getTitleByState(state.value, model.target, blockMinutes.value),
                PinUtils.getSubtitleByState(state.value, model.target, pinLength.value, blockMinutes.value, errCode.value),
                LocalContext.current, pinLength, errCode, model, screen, state
            )()
            // The reference lets the back button's constraints pin it to the parent's top start
            // corner.
            val button = createRef()
            // Back is offered only where the target may be left and the PIN is not blocked.
            if (model.target.mayBackOut && state.value != PinState.BLOCKED) IconButton(
                onClick = onBackPress,
                modifier = Modifier
                    .testTag("${button}_button")
                    .constrainAs(button) {
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                    }
            ) {
                PinCodeBackIcon.instance()
            }
        }
    }
    // The enroll callback is rebuilt on each recomposition; the enroll sheet's action uses the
    // instance captured when the effect last ran.
    val enrollCallback = PinCallbacks.FingerprintEnrollCallback(PinEnrollAdapter(model), 0.toByte())
    // Keyed on the state, so onDone runs once per change into DONE, not on every recomposition.
    LaunchedEffect(state.value) { if (state.value == PinState.DONE) onDone() }
    // Keyed on both values: with CONFIRM_PIN and the progress flag true the sheet becomes
    // PinProgressType, and if the flag then turns false with the state unchanged, the effect
    // reruns and sets the sheet to null.
    LaunchedEffect(state.value, isVisibleProgressSheetState.value) {
        sheet = if (state.value == PinState.ENROLL_FINGERPRINT) {
            PinBiometricEnrollType {
                // Clearing the sheet hides the enroll sheet; the effect does not rerun, and so
                // does not reopen it, until the state or the progress flag changes.
                sheet = null
                enrollCallback.onPositiveAction()
            }
        } else if (state.value == PinState.CONFIRM_PIN && isVisibleProgressSheetState.value) {
            PinProgressType()
        } else {
            null
        }
    }
}
