/*
 * Extends ModernPinLogic with fingerprint handling. An inner
 * FingerprintManager.AuthenticationCallback reads and writes the inherited mState and the
 * inherited pinStrength and pinInstruction views. A successful scan moves the screen from the
 * combined PIN-and-fingerprint state to success. Errors and failed scans are counted with a 500 ms
 * debounce, and once more than MAX_FINGERPRINT_TRIES failures are counted, the screen falls back
 * to plain PIN entry.
 */
package com.torbelix.android.fragments.main.pin;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.view.View;

import com.torbelix.android.core.R;

/**
 * The pin logic with fingerprint enabled
 */
public final class ModernFingerprintPinLogic extends ModernPinLogic {
	
	private FingerprintManager mFingerprintManager;
	private CancellationSignal mFingerprintCancel = new CancellationSignal();

	private boolean mFingerprintEnabled = false;
	private static final int MAX_FINGERPRINT_TRIES = 3;

	// modal reasons for strength text
	private static final int MODAL_ENROLL = 17;
	private static final int MODAL_NOT_ENROLLED = 18;
	private static final int MODAL_ALREADY_ENROLLED = 19;

	// additional states for fragment
	private static final int STATE_ENTRY_AND_FINGERPRINT = STATE_ENTRY | 0x20;
	/**
	 * STATE_ENTRY_AND_FINGERPRINT is 17 | 0x20 = 49; this state takes 50 and the state after it
	 * 52.
	 */
	private static final int STATE_PERMISSION_REQUEST = 0x32; //50
	private static final int STATE_REQUEST_FINGERPRINT = STATE_PERMISSION_REQUEST + 2;

	private int mPreRequestState = -1;
	private final static int REQUEST_FINGERPRINT = 0x202;
	private int mFingerprintFailures = 0;
	/** Time of the last counted fingerprint failure. */
	private long lastFPFailure = 0L;

	private final FingerprintCallback authCallback = new FingerprintCallback();

	/*
	* Fingerprint Authentication
	* */
	private class FingerprintCallback extends FingerprintManager.AuthenticationCallback {

		@Override
		public void onAuthenticationError(final int errorCode, final CharSequence errString) {
			// A cancellation is ignored. A lockout resets the debounce time to 0 so the failure
			// below is always counted, and it raises the count to at least 3, so that failure
			// brings it to 4 or more and ends fingerprint entry.
			if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
				if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
					lastFPFailure = 0L;
					mFingerprintFailures = Math.max(mFingerprintFailures, MAX_FINGERPRINT_TRIES);
				}
				onAuthenticationFailed();
			}
		}

		@Override
		public void onAuthenticationSucceeded(final FingerprintManager.AuthenticationResult result) {
			// A success outside the combined entry state leaves mState unchanged.
			if (mState == STATE_ENTRY_AND_FINGERPRINT) {
				mState = STATE_SUCCESS;
			}
		}

		@Override
		public void onAuthenticationFailed() {
			super.onAuthenticationFailed();
			final long now = System.currentTimeMillis();
			// failures reported in quick succession are counted once
			if (now - lastFPFailure < 500L) {
				return;
			}
			// Only counted failures update lastFPFailure, so the 500 ms window runs from the last
			// counted failure: failures at 0, 300 and 600 ms count as two.
			lastFPFailure = now;
			pinStrength.setVisibility(View.VISIBLE);
			pinStrength.setText(R.string.strength_fingerprint_error);
			mFingerprintFailures++;
			// With a limit of 3, the fourth counted failure switches the screen to plain PIN
			// entry.
			if (mFingerprintFailures > MAX_FINGERPRINT_TRIES) {
				mState = STATE_ENTRY;
				pinStrength.setText(R.string.strength_fingerprint_failed);
				pinInstruction.setText("TODO getDefaultPinMessage()");
			}
		}

		@Override
		public void onAuthenticationHelp(final int helpCode, final CharSequence helpString) {

		}
	}

}
