package com.torbelix.android.composables.pin

import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.pincode.BiometricDialogProvider

/** Hands the answer of the fingerprint enroll sheet to the view model. */
internal class PinEnrollAdapter(private val model: PinViewModel) : BiometricDialogProvider.DialogResult {
    override fun onDialogResult(dialogType: Byte, state: Boolean, auxCode: Int) {
        model.onBiometricResult(dialogType, state, auxCode)
    }
}
