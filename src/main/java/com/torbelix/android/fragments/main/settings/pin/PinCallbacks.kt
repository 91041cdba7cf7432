/*
 * Turns biometric prompt outcomes and enrollment dialog button presses into calls on a
 * BiometricDialogProvider.DialogResult. Each call carries the dialogType byte given at
 * construction, so one receiver can tell which dialog reported.
 */
package com.torbelix.android.fragments.main.settings.pin

import androidx.biometric.BiometricPrompt
import com.torbelix.android.pincode.BiometricDialogProvider

/**
 * Helper class that holds various callbacks
 */
class PinCallbacks {
    /**
     * When resultCallback is null, every outcome below is silently dropped.
     */
    class FingerprintCheckCallback(val resultCallback: BiometricDialogProvider.DialogResult?, val dialogType: Byte) :
        BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            // Only this path forwards a nonzero code: the prompt's own error code goes to the
            // receiver with a false result.
            resultCallback?.onDialogResult(dialogType, false, errorCode)
        }

        override fun onAuthenticationFailed() {
            // A rejected attempt reports code 0, the same as a negative enrollment action.
            resultCallback?.onDialogResult(dialogType, false, 0)
        }

        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            resultCallback?.onDialogResult(dialogType, true, 0)
        }
    }

    class FingerprintEnrollCallback(val resultCallback: BiometricDialogProvider.DialogResult?, val dialogType: Byte) {
        fun onNegativeAction() {
            resultCallback?.onDialogResult(dialogType, false, 0)
        }

        fun onPositiveAction() {
            resultCallback?.onDialogResult(dialogType, true, 0)
        }
    }
}
