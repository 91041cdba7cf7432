/*
 * Declares how a screen shows an enroll or prompt biometric dialog and reports the outcome back
 * through a callback that carries the dialog type, a success flag and an auxiliary code.
 */
package com.torbelix.android.pincode;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface BiometricDialogProvider {
	/*
	Provide a (callback) dialog and yank result
	 */
	interface DialogResult {
		int AUX_CODE_IRRELEVANT = 0;

		void onDialogResult(@BiometricDialogType final byte dialogType, final boolean state, final int auxCode);

		/**
		 * For results with no auxiliary code; it forwards AUX_CODE_IRRELEVANT, which is 0, as the
		 * third argument.
		 */
		default void onDialogResult(@BiometricDialogType final byte dialogType, final boolean state) {
			onDialogResult(dialogType, state, AUX_CODE_IRRELEVANT);
		}
	}

	@Retention(RetentionPolicy.SOURCE)
	@IntDef(value = { BiometricDialogType.ENROLL, BiometricDialogType.PROMPT })
	@interface BiometricDialogType {
		byte ENROLL = (byte) 0;
		byte PROMPT = (byte) 1;
	}

	void showBioDialog(@BiometricDialogType final byte dialogType, @NonNull final DialogResult callback);
}
