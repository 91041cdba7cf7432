package com.torbelix.android.composables.pin

import com.torbelix.android.fragments.main.settings.pin.PinViewModel
import com.torbelix.android.pincode.BiometricDialogProvider

/** Hands the biometric check prompt's result to the view model. */
internal class PinCheckAdapter(private val model: PinViewModel) : BiometricDialogProvider.DialogResult {
    override fun onDialogResult(dialogType: Byte, state: Boolean, auxCode: Int) {
        model.onBiometricResult(dialogType, state, auxCode)
    }
}
