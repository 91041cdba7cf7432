/*
 * Holds the PIN-entry state of the older authentication screen: byte lists for an initial and a
 * current PIN, the indicator radio buttons, references to the keypad and action buttons, a pip
 * counter and a failure counter, and the screen's state and modal codes.
 */
package com.torbelix.android.fragments.main.pin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.logic.TentaDialogListener;

import java.util.ArrayList;

/**
 * UI access point for the initial authentication logic based on a PIN code.
 */

public final class LegacyPinLogic extends AuthenticationLogicUI implements TentaDialogListener {

	private final ArrayList<Byte> initialPin = new ArrayList<>();
	private final ArrayList<Byte> currentPin = new ArrayList<>();
	private final ArrayList<RadioButton> pins = new ArrayList<>(6);
	
	private TextView pinStrength;
	private TextView pinInstruction;
	private ImageButton btnX;
	private ImageButton btnC;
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
	private Button btnSetPin;
	private Button btnLater;
	
	private int mPipCounter = 0;
	private int mFailureCounter = 0;

	private static final int MINIMUM_PIN_LENGTH = 4;

	private static final int ENTRY_MODE_MASK = 0x01;

	//modal intent flags
	private static final int MODAL_UNKNOWN = 0;
	/**
	 * The modal codes 0 and 1 lie below 16, where the state codes start, so the two sets never
	 * share a value.
	 */
	private static final int MODAL_INFORMATIONAL = 1;
	private static final int STATE_STARTUP = 16;
	/**
	 * STATE_ENTRY is 16 with ENTRY_MODE_MASK set, giving 17. The following states are 18, 19, 20,
	 * 22 and 24, so among the state codes only STATE_ENTRY and STATE_INCORRECT have bit 0 set.
	 */
	private static final int STATE_ENTRY = 16 + ENTRY_MODE_MASK;
	private static final int STATE_INTRO = STATE_ENTRY + 1;
	private static final int STATE_INCORRECT = STATE_INTRO + 1;
	private static final int STATE_ENROLL = STATE_INCORRECT + 1;
	private static final int STATE_CONFIRM = STATE_ENROLL + 2;
	private static final int STATE_SUCCESS = STATE_CONFIRM + 2;
	/**
	 * Duration in milliseconds, kept apart from the state and modal codes.
	 */
	private static final int VIBRATE_TIME_MS = 30;
	private int mState = STATE_STARTUP;
	private int mCurrentModal = MODAL_UNKNOWN;
	
	@Override
	public int getLayoutResource() { return 0; }

	@Override
	public void init() {}
	
	@Override
	public void onClick(final View view) {}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, int[] grantResults) {}

	@Override
	public void onPositiveClicked(final DialogFragment dialogFragment) {
		
	}
	
	@Override
	public void onNegativeClicked(final DialogFragment dialogFragment) {
	
	}

	@Override
	public void onDismissed(final DialogFragment dialogFragment) {

	}
	


}
