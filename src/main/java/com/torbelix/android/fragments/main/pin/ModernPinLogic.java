/*
 * PIN logic base shared with ModernFingerprintPinLogic. It keeps the keypad and text view
 * references, the PIN byte lists, the counters, and the state and modal codes. The fields and
 * constants left package-private, such as pinStrength, pinInstruction, mState and STATE_ENTRY, are
 * the ones the fingerprint subclass reads and sets from its authentication callback.
 */
package com.torbelix.android.fragments.main.pin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.torbelix.android.logic.TentaDialogListener;

import java.util.ArrayList;

public class ModernPinLogic extends AuthenticationLogicUI implements TentaDialogListener {

	// GUI element references
	TextView pinStrength;
	TextView pinInstruction;
	ImageButton btnX;
	ImageButton btnC;
	private Button btn0;
	private Button btn1;
	private Button btn2;
	private Button btn3;
	private Button btn4;
	private Button btn5;
	private Button btn6;
	private Button btn7;
	private Button btn8;
	private Button btn9;
	Button btnSetPin;
	Button btnLater;

	protected static final String TAG_FINGERPINT = "FINGERPRINT";
	private final ArrayList<Byte> initialPin = new ArrayList<>();
	private final ArrayList<Byte> currentPin = new ArrayList<>();
	private final ArrayList<RadioButton> pins = new ArrayList<>(6);
	private int mPipCounter = 0;
	private int mFailureCounter = 0;
	boolean blocked = false;


	private static final int MINIMUM_PIN_LENGTH = 4;
	private static final int ENTRY_MODE_MASK = 0x01;

	//modal intent flags
	static final int MODAL_UNKNOWN = 0;
	private static final int MODAL_INFORMATIONAL = 1;
	private static final int STATE_STARTUP = 16;
	/**
	 * STATE_ENTRY is 17, STATE_INTRO 18, STATE_ENROLL 20, STATE_CONFIRM 22 and STATE_SUCCESS 24.
	 * The fingerprint subclass derives its combined entry state from STATE_ENTRY, so changing this
	 * value shifts that state too.
	 */
	static final int STATE_ENTRY = 16 + ENTRY_MODE_MASK;
	static final int STATE_INTRO = STATE_ENTRY + 1;
	private static final int STATE_INCORRECT = STATE_INTRO + 1;
	static final int STATE_ENROLL = STATE_INCORRECT + 1;
	static final int STATE_CONFIRM = STATE_ENROLL + 2;
	static final int STATE_SUCCESS = STATE_CONFIRM + 2;
	private static final int VIBRATE_TIME_MS = 30;
	/**
	 * mState starts at STATE_STARTUP, which is 16. The fingerprint subclass sets it to
	 * STATE_SUCCESS or back to STATE_ENTRY.
	 */
	int mState = STATE_STARTUP;
	int mCurrentModal = MODAL_UNKNOWN;

	@Override
	public int getLayoutResource() {
		return 0;
	}

	@Override
	public void init() {

	}

	@Override
	public void onClick(View view) {

	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

	}

	@Override
	public void onPositiveClicked(DialogFragment dialogFragment) {

	}

	@Override
	public void onNegativeClicked(DialogFragment dialogFragment) {

	}

	@Override
	public void onDismissed(DialogFragment dialogFragment) {

	}


}
