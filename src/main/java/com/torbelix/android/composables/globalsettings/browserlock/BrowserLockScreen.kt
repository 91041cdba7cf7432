/*
 * Renders the browser lock settings screen and turns its switches and rows into navigation
 * callbacks and PinViewModel calls. The view model's flows are collected as lifecycle-aware state,
 * so the screen recomposes whenever the passcode, biometric, timeout or PIN-check state changes.
 * Turning the passcode off takes two steps. The switch first sends the user to a passcode check
 * and records that a check is pending. When the screen later sees the PIN state as DONE with that
 * flag set, it resets the passcode to default. The biometric, lock timeout and change-passcode
 * rows show only while a passcode is set, and LockTimer draws the trailing timeout label for the
 * timeout row.
 */
package com.torbelix.android.composables.globalsettings.browserlock

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.core.tween
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import com.torbelix.android.analytics.TrackedScreen
import com.torbelix.android.components.widgets.ActionWidget
import com.torbelix.android.components.widgets.SwitchWidget
import com.torbelix.android.composables.commons.topappbar.CollapsingAppBarScreen
import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.ui.R.array as RAppArray
import com.torbelix.android.ui.R.dimen as RAppDimen
import com.torbelix.android.ui.R.string as RAppString
import com.torbelix.android.ui.theme.ASBTheme
import com.torbelix.android.ui.theme.browserLockType
import com.torbelix.android.utils.R
import com.torbelix.android.utils.collectAsStateLifecycleAware

@Composable
@ExperimentalMaterialApi
fun BrowserLockScreen(
   model: PinViewModel = viewModel(),
   navigateToLockOptions: () -> Unit,
   navigateToCheckPasscode: () -> Unit,
   navigateToChangePasscode: () -> Unit,
   navigateToSetPasscode: () -> Unit,
) {

   // Marks a removal check as pending; it is saveable so the flag outlives recreation of this
   // composable, such as on a configuration change.
   val checkingPinState: MutableState<Boolean> = rememberSaveable { mutableStateOf(false) }
   // Index into the lock_timeouts string array; null leaves the lock options row with only its
   // chevron.
   val lockTimeoutState: Int? by model.lockTimeoutStateFlow.collectAsStateLifecycleAware()
   val isDefaultState: Boolean by model.isDefaultStateFlow.collectAsStateLifecycleAware()
   // The biometric switch treats null as off, and its clicks then change nothing in the model.
   val biometricsAvailableState: Boolean? by model.biometricsAvailableStateFlow.collectAsStateLifecycleAware()
   val pinState by model.state.collectAsStateLifecycleAware()

   // Remove passcode if state returns 'done'
   if (checkingPinState.value && pinState == PinState.DONE) {
      model.setToDefault()
      // Clearing the flag in the same pass stops later recompositions, which still see DONE, from
      // calling setToDefault again.
      checkingPinState.value = false
   }
   // Back here from a check that did not end in 'done' (left or refused): the request is dropped,
   // so the switch answers again and no later 'done' removes the passcode
   LaunchedEffect(Unit) {
      if (pinState != PinState.DONE) checkingPinState.value = false
   }

   CollapsingAppBarScreen(
      title = stringResource(id = RAppString.settings_browser_lock),
   ) {

      Column(
         modifier = Modifier.fillMaxSize(),
         verticalArrangement = Arrangement.Top
      ) {

         // Enable passcode
         SwitchWidget(
            paddingTop = dimensionResource(id = RAppDimen.browser_lock_switch_padding_top),
            checked = !isDefaultState,
            title = stringResource(id = RAppString.set_pin_passcode),
            description = stringResource(id = RAppString.set_pin_passcode_description),
            testTag = "passcode",
         ) {
            // With no passcode set, the switch starts setup. With one set, it starts the removal
            // check only once, so further taps while a check is pending do nothing and checks are
            // never stacked.
            when {
               isDefaultState -> navigateToSetPasscode()
               !checkingPinState.value -> {
                  navigateToCheckPasscode()
                  checkingPinState.value = true
               }
            }
         }

         // The rows below exist only while a passcode is set, and they expand and fade in or out
         // over 300 ms when that changes.
         AnimatedVisibility(
            visible = !isDefaultState,
            enter = expandVertically() + fadeIn(animationSpec = tween(300)),
            exit = shrinkVertically() + fadeOut(animationSpec = tween(300))
         ) {

            Column(
               verticalArrangement = Arrangement.Top
            ) {

               // Enable biometrics
               SwitchWidget(
                  title = stringResource(id = RAppString.fingerprint_unlock_title),
                  checked = biometricsAvailableState == true,
                  description = stringResource(id = RAppString.fingerprint_unlock_description),
                  testTag = "biometric",
               ) {
                  // Toggles from the current value: true calls setBiometricLockOn(false) and false
                  // calls it with true, while null skips the call.
                  biometricsAvailableState?.let {
                     model.setBiometricLockOn(!it)
                  }
                  // Runs even when the state is null, which reports OFF; the label comes from the
                  // state as read when the click lambda runs.
                  model.trackUI(TrackedScreen.BrowserLock, "biometric_unlock",
                     if (biometricsAvailableState == true) "ON" else "OFF"
                  )

               }

               // Set lock options
               ActionWidget(
                  title = stringResource(id = RAppString.set_pin_lock_options),
                  customContent = { LockTimer(lockTimeoutState) },
                  testTag = "lock_options",
               ) {
                  navigateToLockOptions()
               }

               // Change passcode
               ActionWidget(
                  title = stringResource(id = RAppString.pin_change_title),
                  description = stringResource(id = RAppString.pin_change_description),
                  testTag = "change_passcode",
               ) {
                  navigateToChangePasscode()
               }

            }

         }

      }

   }

}

/**
 * Draws the trailing content of the lock options row: the chosen timeout label, if there is one,
 * followed by a right chevron.
 */
@Composable
fun LockTimer(timeoutIndex: Int?) {
   Row(
      verticalAlignment = Alignment.CenterVertically,
      horizontalArrangement = Arrangement.Center
   ) {
      // The index must lie within lock_timeouts, or the array lookup throws; for example, index 0
      // shows the first entry, and null shows the chevron alone.
      timeoutIndex?.let { index ->
         Text(
            modifier = Modifier.padding(end = dimensionResource(id = RAppDimen.browser_lock_widget_timer_padding_end)),
            text = stringArrayResource(RAppArray.lock_timeouts)[index],
            color = ASBTheme.colors.onBackgroundSecondary,
            style = browserLockType.subtitle2,
         )
      }

      // A null content description marks the chevron as decorative for accessibility services.
      Icon(
         painter = painterResource(id = R.drawable.ic_chevron_right),
         contentDescription = null,
         tint = ASBTheme.colors.onBackgroundSecondary
      )

   }
}
