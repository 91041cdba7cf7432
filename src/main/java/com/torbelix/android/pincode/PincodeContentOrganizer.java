/*
 * Drives the PIN check, change, set and reset flows on a keypad screen as a small state machine.
 * attachKeyPad replaces the single shared instance, setup picks an ordered list of PIN_OPS states
 * for the target and routes every key to onClick, and setUpScreen moves stateIndex through that
 * list, redrawing the ScreenCallback until the list runs out and onDone fires. Digits collect in
 * currentPin; on SET they move to initialPin, and CONFIRM compares the two before the new PIN is
 * stored on a background thread. Wrong check attempts are counted across instances, and five in a
 * row block entry.
 */
package com.torbelix.android.pincode;

import android.content.Context;

import androidx.annotation.NonNull;

import com.torbelix.android.data.DataManager;
import com.torbelix.android.data.PrefLiterals;
import com.torbelix.android.logic.R;
import com.torbelix.android.logic.exceptions.TodoException;
import com.torbelix.android.pincode.ScreenCallback.PinTarget;
import com.torbelix.android.repo.AppVM;
import com.torbelix.android.repo.AuthenticationUtils;
import com.torbelix.android.repo.PinUtils;
import com.torbelix.android.utils.AppExecutor;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A helper that attaches a keypad to orchestrate all Pin operations (Check, Change)
 */
public class PincodeContentOrganizer {
	/**
	 * PIN actions
	 */
	private static final int PIN_ACTION_CHECK_PIN = 0;
	/**
	 * setup records one of these in action to mark which flow was chosen.
	 */
	private static final int PIN_ACTION_CHECK_PIN_FP = 1;
	private static final int PIN_ACTION_SET_DEFAULT = 2;
	private static final int PIN_ACTION_SET_DEFAULT_FP = 3;
	private static final int PIN_ACTION_CHANGE = 4;
	private static final int PIN_ACTION_RESET = 5;
	/*
	PIN strength thresholds
	 */
	private static final int PIN_LENGTH_SHORT = 4;
	/**
	 * Used only while in SET, against the digit count: 0 to 3 is too short, 4 to 6 weak, 7 or 8
	 * moderate, 9 or more strong.
	 */
	private static final int PIN_LENGTH_WEAK = 7;
	private static final int PIN_LENGTH_MODERATE = 9;
	/**
	 * PIN_OPS values fill the state list; NOTHING is -1, so printStates looks up PIN_OPS_TOSTRING
	 * at i + 1.
	 */
	private static final int PIN_OPS_NOTHING = -1;
	private static final int PIN_OPS_CHECK_PIN = 0;
	private static final int PIN_OPS_CHECK_FP = 1;
	private static final int PIN_OPS_SET = 2;
	private static final int PIN_OPS_CONFIRM = 3;
	private static final int PIN_OPS_SHOW_FP = 4;
	/*
	Utility
	 */
	private static final String[] PIN_OPS_TOSTRING = {
			"nothing", "checkpin", "checkfp", "set", "confirm", "showfp"
	};
	/**
	 * initialPin keeps the SET entry until CONFIRM compares it with currentPin.
	 */
	private final ArrayList<Byte> initialPin = new ArrayList<>();
	private final ArrayList<Byte> currentPin = new ArrayList<>();
	/**
	 * Ordered states for the current target; stateIndex starts at -1 so the first setUpScreen
	 * increment lands on index 0.
	 */
	private int[] state;
	private int action;
	private int stateIndex = 0;
	/**
	 * Bit flags for clearPin; PIN_CLEAR_BOTH is 1 | 2, so it clears both lists.
	 */
	private static final int PIN_CLEAR_CURRENT = 1;
	private static final int PIN_CLEAR_INITIAL = 2;
	private static final int PIN_CLEAR_BOTH = 3;
	/**
	 * Consecutive wrong PINs, carried across attaches and reset by a correct PIN or by a lockout.
	 */
	private int numPinMismatch;
	/**
	 * Taken from the last two keypad entries in setup.
	 */
	private KeypadButton laterButton;
	private KeypadButton bioButton;

	/**
	 * Holds the live organizer; forceCreateInstance reads its mismatch count before replacing it.
	 */
	private static PincodeContentOrganizer instance;

	/**
	 * Each attach replaces the single instance, so the entered digits and the state start over,
	 * while the mismatch count is carried over from the previous instance.
	 */
	private static PincodeContentOrganizer forceCreateInstance() {
		// On the first attach there is no previous instance, so the count starts at 0.
		final int carriedMismatch = PincodeContentOrganizer.instance != null
				? PincodeContentOrganizer.instance.numPinMismatch : 0;
		PincodeContentOrganizer.instance = new PincodeContentOrganizer();
		PincodeContentOrganizer.instance.numPinMismatch = carriedMismatch;
		return PincodeContentOrganizer.instance;
	}

	/**
	 * Entry point for a screen; the keypad must hold at least two keys, since the last is kept as
	 * laterButton and the one before it as bioButton.
	 */
	public static void attachKeyPad(@NonNull @PinTarget final String targetAction,
									@NonNull final KeypadButton[] keypad,
									@NonNull final ScreenCallback callback) {
		PincodeContentOrganizer
				.forceCreateInstance()
				.setup(targetAction, keypad, callback);
	}

	/**
	 * finds proper states depending on the target action
	 */
	private boolean setup(@NonNull @PinTarget final String targetAction,
						  @NonNull final KeypadButton[] keypad,
						  @NonNull final ScreenCallback callback) {
		// proceed stays true only for SET; every other branch sets it to false.
		boolean proceed = true;
		this.laterButton = keypad[keypad.length - 1];
		this.bioButton = keypad[keypad.length - 2];
		// Both extra keys start hidden; later states reveal laterButton (SET, CONFIRM) or
		// bioButton (CHECK with biometrics).
		this.laterButton.toggleVisibility(false);
		this.bioButton.toggleVisibility(false);
		switch (targetAction) {
			case PinTarget.CHANGE:
				this.action = PIN_ACTION_CHANGE;
				// CHANGE first verifies the current PIN, then takes and confirms the new one.
				this.state = new int[]{PIN_OPS_CHECK_PIN, PIN_OPS_SET, PIN_OPS_CONFIRM};
				proceed = false;
				break;
			case PinTarget.CHECK:
				// CHECK_FP is verified in onClick exactly like CHECK_PIN; the difference is the
				// visible biometric key.
				if (PinUtils.shouldDisplayFPFragment(getContext())) {
					this.action = PIN_ACTION_CHECK_PIN_FP;
					this.state = new int[]{PIN_OPS_CHECK_FP};
					this.bioButton.toggleVisibility(true);
					proceed = false;
				} else {
					this.action = PIN_ACTION_CHECK_PIN;
					this.state = new int[]{PIN_OPS_CHECK_PIN};
					this.bioButton.toggleVisibility(false);
					proceed = false;
				}
				break;
			case PinTarget.SET:
				// SHOW_FP as a third state makes the enroll dialog appear after the stored PIN
				// advances the flow.
				if (PinUtils.shouldDisplayFPEnroll(getContext())) {
					this.action = PIN_ACTION_SET_DEFAULT_FP;
					this.state = new int[]{PIN_OPS_SET, PIN_OPS_CONFIRM, PIN_OPS_SHOW_FP};
				} else {
					this.action = PIN_ACTION_SET_DEFAULT;
					this.state = new int[]{PIN_OPS_SET, PIN_OPS_CONFIRM};
				}
				break;
			case PinTarget.RESET:
				this.action = PIN_ACTION_RESET;
				// Without a default PIN, the user must verify it first; otherwise the empty list
				// makes the first setUpScreen call finish at once, since index 0 is already past
				// its end.
				if (!PinUtils.defaultPinOn(getContext())) {
					this.state = new int[]{PIN_OPS_CHECK_PIN};
					proceed = false;
				} else {
					this.state = new int[]{};
					proceed = false;
				}
				break;
			default:
				// Any other target returns before the keys are wired.
				TodoException.throwOne("attachKeyPad: ASSERT fail on pin target");
				return false;
		}
		this.stateIndex = -1;
		// Runs before the keys are wired; if entry is blocked, stateIndex stays -1 and onClick
		// retries this later.
		this.setUpScreen(targetAction, callback);
		for (final KeypadButton k : keypad) {
			// Each handler carries the callback and target so onClick knows which flow it serves.
			k.setClickHandler(keycode -> this.onClick(callback, targetAction, keycode));
		}
		return proceed;
	}

	/**
	 * Valid only while 0 <= stateIndex < state.length; onClick first advances a -1 index.
	 */
	private int getState() {
		return this.state[this.stateIndex];
	}

	@NonNull
	private Context getContext() {
		return AppVM.getApp();
	}

	/**
	 * Masks every digit, so three entered digits print as "[***]" and debug text reveals only the
	 * length.
	 */
	private String printPIN(@NonNull final ArrayList<Byte> pin) {
		final StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (int i = 0; i < pin.size(); i++) {
			sb.append('*');
		}
		sb.append("]");

		return sb.toString();
	}

	/**
	 * For the SET target without biometric enroll this yields "[[set][confirm]]".
	 */
	private String printStates() {
		final StringBuilder sb = new StringBuilder();
		sb.append("[");
		for (final int i : this.state) {
			sb.append(String.format("[%s]", PIN_OPS_TOSTRING[i + 1]));
		}
		sb.append("]");

		return sb.toString();
	}

	private void clearPin(final int mode) {
		if ((mode & PIN_CLEAR_CURRENT) != 0) {
			this.currentPin.clear();
		}
		if ((mode & PIN_CLEAR_INITIAL) != 0) {
			this.initialPin.clear();
		}
	}

	/**
	 * currentPin.get(i) is unboxed to compare values; a length difference fails before any digit
	 * is checked.
	 */
	private boolean comparePincodes() {
		if (this.initialPin.size() != this.currentPin.size()) {
			return false;
		}
		int i = 0;
		for (final byte b : this.initialPin) {
			if (this.currentPin.get(i) != b) {
				return false;
			}
			i++;
		}

		return true;
	}

	/**
	 * Get a byte[] of the currentPIN
	 */
	private byte[] getPinBytes() {
		// Copies currentPin into a new array, so clearing the list afterwards leaves the bytes
		// passed on intact.
		final byte[] pin = new byte[this.currentPin.size()];
		for (int i = 0; i < this.currentPin.size(); i++) {
			pin[i] = this.currentPin.get(i);
		}
		return pin;
	}

	/**
	 * Backend is done in separate thread and might take a while
	 */
	private void encryptBackend(@NonNull final byte[] newPin,
								@NonNull final ScreenCallback callback,
								@PinTarget final String targetAction) {
		// The store runs on the sync executor; clearing and advancing are posted back to the main
		// thread so the screen is touched only there.
		AppExecutor.syncThread().execute(() -> {
			AuthenticationUtils.onEnrollUpgrade(getContext(), newPin);
			AppExecutor.mainThread().execute(() -> {
				this.clearPin(PIN_CLEAR_BOTH);
				this.setUpScreen(targetAction, callback);
			});
		});
	}

	/**
	 * Moves on to the next state, sets up its screen and tells whether "back-out" is allowed
	 */
	private void setUpScreen(@NonNull @PinTarget final String targetAction,
							 @NonNull final ScreenCallback sc) {
		// While blocked, stateIndex is not advanced, so the same state resumes on a later call.
		if (PinUtils.isBlocked(this.getContext())) {
			this.clearPin(PIN_CLEAR_BOTH);
			sc.clearPips();
			final long remMins = PinUtils.getRemainingBlockMinutes(this.getContext());
			sc.displayTitle(R.plurals.set_pin_msg_blocked, remMins);
			sc.displaySubtitle(R.string.strength_blocked, false, 5);
			return;
		}
		// Advance first; running past the last state marks the PIN as checked and ends the flow.
		this.stateIndex++;
		if (this.stateIndex >= this.state.length) {
			PinUtils.setPinChecked(this.getContext(), true);
			sc.onDone(targetAction);
			return;
		}
		final int nextState = this.state[this.stateIndex];

		// Backing out is allowed for every target except CHECK.
		boolean mayBack = !PinTarget.CHECK.equals(targetAction);
		sc.displayDebugMessage(String.format(
				Locale.US,
				"Arrived here with [%s] state is [%d/%d] from [%s]\nWe have default PIN? [%s]",
				targetAction,
				this.stateIndex,
				this.state.length,
				this.printStates(),
				PinUtils.defaultPinOn(this.getContext())
		));
		// SHOW_FP leaves the pip row as is; every other state starts with an empty row.
		if (nextState != PIN_OPS_SHOW_FP) {
			sc.clearPips();
		}

		switch (nextState) {
			case PIN_OPS_CHECK_PIN:
				switch (targetAction) {
					case PinTarget.CHANGE:
						sc.displayTitle(R.string.set_pin_msg_change);
						break;
					case PinTarget.RESET:
						sc.displayTitle(R.string.set_pin_msg_reset);
						break;
					case PinTarget.CHECK:
						sc.displayTitle(R.string.set_pin_msg_default);
						break;
				}
				// Only RESET gets a subtitle resource; other targets pass 0.
				sc.displaySubtitle(PinTarget.RESET.equals(targetAction) ? R.string.strength_reset : 0, false);
				break;
			case PIN_OPS_CHECK_FP:
				sc.displayTitle(R.string.set_pin_msg_default);
				sc.displaySubtitle(0, false);
				break;
			case PIN_OPS_SET:
				// From SET onward the later key stays visible so the user can postpone.
				this.laterButton.toggleVisibility(true);
				sc.displayTitle(R.string.set_pin_msg_enroll);
				sc.displaySubtitle(R.string.strength_initial_clean, false);
				break;
			case PIN_OPS_CONFIRM:
				this.laterButton.toggleVisibility(true);
				sc.displayTitle(R.string.set_pin_msg_confirm);
				sc.displaySubtitle(0, false);
				break;
			case PIN_OPS_NOTHING:
				break;
			case PIN_OPS_SHOW_FP:
				// The dialog result is saved as "true" or "false" under "to.fingerprint" whatever
				// the outcome, and the flow ends here instead of through the next setUpScreen
				// call.
				sc.showBioDialog(BiometricDialogProvider.BiometricDialogType.ENROLL,
						(dialogType, state, auxCode) -> {
							DataManager.of(PrefLiterals.Backing.SHAREDPREFS, getContext())
									.setValue("to.fingerprint", Boolean.toString(state));
							// Simply notify context sender that you are done
							PinUtils.setPinChecked(getContext(), true);
							sc.onDone(targetAction);
						});
				break;
			default:
				// Do nothing...
		}
		// Reached only when not blocked and not finished.
		sc.mayBackOut(mayBack);
	}

	private void onClick(@NonNull final ScreenCallback sc,
						 @NonNull @PinTarget final String targetAction,
						 @KeypadButton.KeypadCode final byte digit) {
		if (PinUtils.isBlocked(this.getContext())) {
			this.clearPin(PIN_CLEAR_BOTH);
			sc.clearPips();
			final long remMins = PinUtils.getRemainingBlockMinutes(this.getContext());
			sc.displayTitle(R.plurals.set_pin_msg_blocked, remMins);
			// Same as the blocked branch in setUpScreen, but the subtitle is emphasized.
			sc.displaySubtitle(R.string.strength_blocked, true, 5);
			return;
		}
		// Index -1 after a blocked setup or a lockout; advancing here gives getState a valid
		// index.
		if (this.stateIndex < 0) {
			this.setUpScreen(targetAction, sc);
		}
		switch (digit) {
			// Decrementing then calling setUpScreen redraws the same state; initialPin is kept, so
			// clearing during CONFIRM still compares against the first entry.
			case KeypadButton.KeypadAction.ACTION_CLEAR:
				sc.clearPips();
				// current pin is always cleared, either for "set" or "confirm"
				this.clearPin(PIN_CLEAR_CURRENT);
				// Go back; proceed as usual
				this.stateIndex--;
				this.setUpScreen(targetAction, sc);
				break;
			case KeypadButton.KeypadAction.ACTION_SUBMIT:
				if (this.getState() == PIN_OPS_SET) {
					sc.displayDebugMessage("Submit on OPS_SET");
					// push currentPin --> initialPin
					this.initialPin.addAll(this.currentPin);
					// clear pips and mirror
					this.clearPin(PIN_CLEAR_CURRENT);
					// set up next screen
					this.setUpScreen(targetAction, sc);
				} else if (this.getState() == PIN_OPS_CONFIRM) {
					sc.displayDebugMessage(String.format("Submit on OPS_CONFIRM WITH [%s]", this.comparePincodes()));
					// On a match the new PIN is stored; encryptBackend then advances to SHOW_FP or
					// finishes.
					if (this.comparePincodes()) {
						sc.clearPips();
						sc.displayTitle(R.string.set_pin_msg_success);
						sc.displaySubtitle(0, false);
						sc.showProgress(R.string.progress_change_pincode);
						this.encryptBackend(this.getPinBytes(), sc, targetAction);
					} else {
						// Mismatch in PIN confirmation. Must restart
						this.clearPin(PIN_CLEAR_BOTH);
						// Step back from OPS_CONFIRM to the previous state
						this.stateIndex--;
						sc.clearPips();
						sc.displayTitle(R.string.set_pin_msg_mismatch);
						sc.displaySubtitle(0, false);
					}
				} else if (this.getState() == PIN_OPS_CHECK_PIN || this.getState() == PIN_OPS_CHECK_FP) {
					// Finally compare with backend. If ok, proceed else try again
					final boolean state = AuthenticationUtils.calculateAndVerifyNewChallengeEncoded(this.getContext(), this.getPinBytes());
					sc.displayDebugMessage(String.format("Running verify --> [%s]", state));
					sc.clearPips();
					// Both lists are emptied whatever the result, so a retry starts from no
					// digits.
					this.clearPin(PIN_CLEAR_BOTH);
					if (state) {
						// A right PIN ends the run of failures that is carried across screens.
						this.numPinMismatch = 0;
						sc.displayTitle(R.string.set_pin_msg_success);
						sc.displaySubtitle(0, false);
						this.setUpScreen(targetAction, sc);
					} else {
						this.numPinMismatch++;
						// Counts 1 to 4 show the mismatch title; the fifth sets the block,
						// setUpScreen then takes its blocked branch, and the index returns to -1
						// so the flow restarts from its first state afterwards.
						if (this.numPinMismatch >= 5) {
							PinUtils.setBlocked(this.getContext());
							sc.mayBackOut(false);
							this.setUpScreen(targetAction, sc);
							this.numPinMismatch = 0;
							this.stateIndex = -1;
						} else {
							sc.displayTitle(R.string.set_pin_msg_mismatch);
							sc.displaySubtitle(0, false);
						}
					}
				}
				break;
			case KeypadButton.KeypadAction.ACTION_POSTPONE:
				// Ends the flow at once without marking the PIN as checked.
				sc.onDone(targetAction);
				break;
			case KeypadButton.KeypadAction.ACTION_BIOMETRIC:
				// Success advances like a correct PIN; on failure aux codes 10 or 13 clear the
				// subtitle, 7 or 9 show the failed text, and any other code shows the error text.
				sc.showBioDialog(BiometricDialogProvider.BiometricDialogType.PROMPT, (dialogType, state, auxCode) -> {
					if (state) {
						this.setUpScreen(targetAction, sc);
					} else {
						switch (auxCode) {
							case 10:
							case 13:
								sc.displaySubtitle(0, false);
								break;
							case 7:
							case 9:
								sc.displaySubtitle(R.string.strength_fingerprint_failed, true);
								break;
							default:
								sc.displaySubtitle(R.string.strength_fingerprint_error, true);
								break;
						}
					}
				});
				break;
			default:
				// Any byte not matched above counts as a digit; strength feedback is given only in
				// SET, e.g. the fifth digit shows weak.
				sc.addPip();
				this.currentPin.add(digit);
				sc.displayDebugMessage(String.format("current %s vs initial %s", this.printPIN(this.currentPin), this.printPIN(this.initialPin)));
				if (this.getState() == PIN_OPS_SET) {
					if (this.currentPin.size() < PIN_LENGTH_SHORT) {
						sc.displayTitle(R.string.set_pin_msg_enroll);
						sc.displaySubtitle(R.string.strength_too_short, false);
					} else if (this.currentPin.size() < PIN_LENGTH_WEAK) {
						sc.displayTitle(R.string.set_pin_msg_enroll);
						sc.displaySubtitle(R.string.strength_weak, false);
					} else if (this.currentPin.size() < PIN_LENGTH_MODERATE) {
						sc.displayTitle(R.string.set_pin_msg_enroll);
						sc.displaySubtitle(R.string.strength_moderate, false);
					} else {
						sc.displayTitle(R.string.set_pin_msg_enroll);
						sc.displaySubtitle(R.string.strength_strong, false);
					}
				}
		}
	}

}
