/*
 * Wraps the screen content in a modal bottom sheet whose body, header and corner radius come from
 * the given sheet type, and starts a biometric prompt when a flow asks for one. A non-null type
 * shows the sheet and null hides it. Its confirmation check refuses every change to Hidden. Prompt
 * results reach the supplied callback on the main executor.
 */
package com.torbelix.android.composables.pin

import androidx.appcompat.app.AppCompatActivity
import androidx.biometric.BiometricPrompt
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat

import com.torbelix.android.components.bottomsheet.BottomSheetType
import com.torbelix.android.components.bottomsheet.PinBiometricEnrollType
import com.torbelix.android.components.bottomsheet.PinProgressType
import com.torbelix.android.composables.commons.bottomsheets.BottomSheet
import com.torbelix.android.composables.commons.bottomsheets.ProgressLogo
import com.torbelix.android.composables.utils.findActivity
import com.torbelix.android.fragments.main.settings.pin.PinCallbacks
import com.torbelix.android.ui.R
import com.torbelix.android.utils.collectAsStateLifecycleAware

import java.util.concurrent.Executor

import kotlinx.coroutines.flow.StateFlow

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PinBottomSheet(
	type: BottomSheetType?,
	isVisibleBiometricPromptStateFlow: StateFlow<Boolean>,
	fingerprintPromptCheckCallback: PinCallbacks.FingerprintCheckCallback,
	content: @Composable () -> Unit
) {
	val isVisibleBiometricPrompt = isVisibleBiometricPromptStateFlow.collectAsStateLifecycleAware()

	val modalBottomSheetState = rememberModalBottomSheetState(
		initialValue = ModalBottomSheetValue.Hidden,
		confirmValueChange = { it != ModalBottomSheetValue.Hidden }
	)

	// Biometric flow
	val context = LocalContext.current
	// remember keeps one main-thread executor across recompositions, so the prompt callbacks run
	// on the UI thread.
	val executor: Executor = remember { ContextCompat.getMainExecutor(context) }
	// Rebuilt on each recomposition from localized strings; the skip label serves as the required
	// negative button.
	val promptInfo = BiometricPrompt.PromptInfo.Builder()
		.setTitle(stringResource(R.string.biometric_prompt_title))
		.setSubtitle(stringResource(R.string.biometric_prompt_subtitle))
		.setNegativeButtonText(stringResource(R.string.biometric_prompt_skip))
		.build()
	// Precondition: the context must resolve to an AppCompatActivity, which BiometricPrompt needs
	// as its host; otherwise this cast throws.
	val fragmentActivity = context.findActivity() as AppCompatActivity
	// Keyed on activity, executor and callback so a new prompt is created only when one of them
	// changes.
	val biometricPrompt = remember(fragmentActivity, executor, fingerprintPromptCheckCallback) {
		BiometricPrompt(fragmentActivity, executor, fingerprintPromptCheckCallback)
	}

	BottomSheet(
		sheetState = modalBottomSheetState,
		radiusId = if (type is PinBiometricEnrollType) {
			R.dimen.custom_dialog_padding_half
		} else {
			R.dimen.bottom_sheet_corner_radius
		},
		header = {
			if (type is PinProgressType) {
				ProgressLogo()
			}
		},
		sheetContent = {
			type?.SheetContent()
		},
		content = {
			content()
		}
	)

	// Re-runs on each type change; show and hide suspend while the sheet animates.
	LaunchedEffect(type ) {
		if (type != null) modalBottomSheetState.show()
		else modalBottomSheetState.hide()
	}

	// Keyed on the flag, so authentication starts each time it turns true; staying true never
	// re-triggers it.
	LaunchedEffect(isVisibleBiometricPrompt.value) {
		if (isVisibleBiometricPrompt.value)  biometricPrompt.authenticate(promptInfo)
	}

}
