/*
 * Turns the PIN screen's state into display text: a masked string of dot glyphs for the digits
 * entered, a title and a subtitle. The title and subtitle functions are composable because they
 * read string resources, so they can only be called during composition. Each branches first on
 * PinState, then on PinTarget, the attempt count, the PIN length or a biometric error code. Any
 * state with no matching branch yields an empty string.
 */
package com.torbelix.android.composables.pin

import androidx.biometric.BiometricPrompt
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.torbelix.android.pincode.util.PinLength
import com.torbelix.android.pincode.util.PinState
import com.torbelix.android.pincode.util.PinTarget
import com.torbelix.android.ui.R

object PinUtils {
    /**
     * Appends one glyph per loop pass, so size 4 gives four glyphs; a size of zero or less gives
     * an empty string.
     */
    fun maskPin(size: Int): String {
        var s = ""
        for (i in 0 until size) {
            s += "\u25C9"
        }
        return s
    }

    @Composable
    fun getTitleByState(
        state: PinState,
        targetAction: PinTarget,
        count: Int = 0
    ): String {
        return when (state) {
            PinState.SET_PIN -> stringResource(R.string.set_pin_msg_enroll)
            PinState.CONFIRM_PIN -> stringResource(R.string.set_pin_msg_confirm)
            PinState.CHECK_FINGERPRINT -> stringResource(R.string.set_pin_msg_default)
            // Only CHECK_PIN looks at targetAction, where CHANGE, CHECK and RESET each pick their
            // own prompt.
            PinState.CHECK_PIN -> {
                when (targetAction) {
                    PinTarget.CHANGE -> stringResource(R.string.set_pin_msg_change)
                    PinTarget.CHECK -> stringResource(R.string.set_pin_msg_default)
                    PinTarget.RESET -> stringResource(R.string.set_pin_msg_reset)
                    else -> ""
                }
            }
            PinState.ENROLL_FINGERPRINT -> "" // No title
            PinState.BLOCKED -> {
                // count both chooses the plural form and fills the format argument; for example,
                // count 3 picks the form for 3 and inserts 3. Reading LocalContext ties this call
                // to composition.
                val quant = LocalContext.current.resources.getQuantityString(R.plurals.set_pin_msg_blocked, count, count)
                quant
            }

            PinState.CHECK_PIN_FAIL -> stringResource(R.string.set_pin_msg_mismatch)
            PinState.CHECK_FINGERPRINT_FAIL -> "" // Error goes to subtitle
            else -> ""
        }
    }

    @Composable
    fun getSubtitleByState(
        state: PinState,
        targetAction: PinTarget,
        pinLength: Int,
        blockedCount: Int = 0,
        errorCode: Int
    ): String {
        return when (state) {
            PinState.SET_PIN -> {
                // The checks run in ascending order and the first bound above pinLength wins, so a
                // length equal to WEAK.size skips weak and is tested against MODERATE; the ranking
                // holds only while SHORT, WEAK and MODERATE sizes increase.
                when {
                    pinLength == 0 -> stringResource(R.string.strength_initial_clean)
                    pinLength < PinLength.SHORT.size -> stringResource(R.string.strength_too_short)
                    pinLength < PinLength.WEAK.size -> stringResource(R.string.strength_weak)
                    pinLength < PinLength.MODERATE.size -> stringResource(R.string.strength_moderate)
                    else -> stringResource(R.string.strength_strong)
                }
            }

            PinState.CONFIRM_PIN -> ""
            PinState.CHECK_FINGERPRINT -> ""
            PinState.CHECK_PIN -> {
                when (targetAction) {
                    PinTarget.RESET -> stringResource(R.string.strength_reset)
                    else -> ""
                }
            }

            PinState.ENROLL_FINGERPRINT -> "" // No subtitle
            PinState.BLOCKED -> {
                stringResource(R.string.strength_blocked, blockedCount)
            }

            PinState.CHECK_PIN_FAIL -> ""
            // Temporary and permanent lockouts share a failure message, the negative button or a
            // user cancel shows nothing, and every other code gets a generic error.
            PinState.CHECK_FINGERPRINT_FAIL -> {
                when (errorCode) {
                    (BiometricPrompt.ERROR_LOCKOUT),
                    (BiometricPrompt.ERROR_LOCKOUT_PERMANENT) -> stringResource(R.string.strength_fingerprint_failed)

                    (BiometricPrompt.ERROR_NEGATIVE_BUTTON),
                    (BiometricPrompt.ERROR_USER_CANCELED) -> ""

                    else -> stringResource(R.string.strength_fingerprint_error)
                }
            }
            else -> ""
        }
    }
}
