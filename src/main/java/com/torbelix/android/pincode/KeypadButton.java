/*
 * Describes a keypad key that exposes a byte value, sends clicks to a handler and can be shown or
 * hidden. Clicks deliver that byte, and the action values 10 to 13 mark keys that are not entered
 * as digits.
 */
package com.torbelix.android.pincode;

import androidx.annotation.Keep;
import androidx.annotation.Nullable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface KeypadButton {
	@Retention(RetentionPolicy.SOURCE)
	@interface KeypadCode {
	}

	@Retention(RetentionPolicy.SOURCE)
	@interface KeypadAction {
		byte ACTION_SUBMIT = (byte) 10;
		byte ACTION_CLEAR = (byte) 11;
		byte ACTION_POSTPONE = (byte) 12;
		byte ACTION_BIOMETRIC = (byte) 13;
	}

	interface ClickHandler {
		void onClick(@KeypadCode final byte value);
	}

	@Keep
	byte getValue();

	/**
	 * A handler set here replaces the previous one, since only one can be passed.
	 */
	@Keep
	void setClickHandler(@Nullable final ClickHandler callback);

	@Keep
	void toggleVisibility(final boolean state);
}
