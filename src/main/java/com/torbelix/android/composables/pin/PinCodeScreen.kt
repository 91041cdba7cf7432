package com.torbelix.android.composables.pin

import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.components.bottomsheet.PinBiometricEnrollType
import com.torbelix.android.components.bottomsheet.PinProgressType
import com.torbelix.android.composables.commons.CustomScaffold
import com.torbelix.android.fragments.main.settings.pin.PinCallbacks
import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.ui.R
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.utils.collectAsStateLifecycleAware

/**
 * PIN setup screen. It shows a title and a back button, and a bottom sheet chosen from the view
 * model's state.
 */
@Composable
@ExperimentalAnimationApi
fun PinCode(
    screen: TrackedScreen,
    model: PinViewModel = viewModel(),
    onBackPress: () -> Unit,
    onDone: () -> Unit
) {
    val state = model.state.collectAsStateLifecycleAware()
    val isVisibleProgressSheetState = model.isVisibleProgressSheetStateFlow.collectAsStateLifecycleAware()
    // A null value means no bottom sheet is shown. The value is set only by the effect below and
    // by the enroll action.
    var sheet: BottomSheetType? by remember { mutableStateOf<BottomSheetType?>(null) }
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
            val (text, button) = createRefs()
            Text(
                text = stringResource(R.string.set_pin_passcode),
                letterSpacing = 0.5.sp,
                color = ASBTheme.colors.onSurface,
                modifier = Modifier
                    .testTag("${text}_text")
                    .constrainAs(text) {
                        // The title sits at the top and is centred horizontally.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
            IconButton(
                onClick = onBackPress,
                modifier = Modifier
                    .testTag("${button}_button")
                    .constrainAs(button) {
                        // The back button sits at the bottom and is centred horizontally.
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            ) {
            }
        }
    }
    val enrollCallback = PinCallbacks.FingerprintEnrollCallback(PinEnrollAdapter(model), 0.toByte())
    // Reruns whenever the PIN state or the progress flag changes, and rebuilds the sheet from
    // both. Enrolling a fingerprint takes priority; the progress sheet shows only while confirming
    // the PIN.
    LaunchedEffect(state.value, isVisibleProgressSheetState.value) {
        sheet = if (state.value == PinState.ENROLL_FINGERPRINT) {
            PinBiometricEnrollType {
                // The sheet is cleared before enrollment starts. It stays hidden until the state
                // or the progress flag changes again, because only those keys rerun this effect.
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
