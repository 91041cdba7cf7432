/*
 * Forwards bottom sheet button events to a fingerprint-enroll callback, while dismissal clears the
 * shared dialog state instead of notifying the callback.
 */
package com.torbelix.android.composables.pin

import androidx.compose.runtime.MutableState
import com.torbelix.android.components.bottomsheet.BottomSheetListener
import com.torbelix.android.fragments.dialogs.BottomSheetDialog
import com.torbelix.android.fragments.main.settings.pin.PinCallbacks

class PinCodeDialogListener(val callback: PinCallbacks.FingerprintEnrollCallback, val dialogState: MutableState<BottomSheetDialog?>) : BottomSheetListener {

  /**
   * The Boolean argument is ignored, and only the callback's no-argument positive action runs.
   */
  override fun onPositiveAction(value: Boolean?) {

    // Set final callback result
    callback.onPositiveAction()
  }

  override fun onNegativeAction() {

    // Set final callback result
    callback.onNegativeAction()
  }

  override fun onDismissAction() {
    // Only dismissal touches the shared state; the button actions leave the dialog value set.
    dialogState.value = null
  }

}
