package com.torbelix.android.components.bottomsheet

import androidx.compose.runtime.Composable
import com.torbelix.android.composables.commons.bottomsheets.ConfirmBottomSheetContent
import com.torbelix.android.ui.R

/**
 * Offers fingerprint unlock once a PIN is set. Declining happens in the biometric prompt that
 * [onEnroll] leads to, so the sheet has the one button.
 */
class PinBiometricEnrollType(private val onEnroll: () -> Unit) : BottomSheetType {
    override fun getListener(): BottomSheetListener? = null

    @Composable
    override fun SheetContent() {
        ConfirmBottomSheetContent(
            titleRes = R.string.dlg_title_fingerprint_enroll,
            messageRes = R.string.dlg_body_fingerprint_enroll,
            positiveRes = R.string.yes,
            iconRes = R.drawable.ic_fingerprint_lock,
            onPositiveClick = onEnroll,
            testTagPrefix = "pin_biometric_enroll"
        )
    }
}
