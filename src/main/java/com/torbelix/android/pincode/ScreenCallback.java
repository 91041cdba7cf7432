package com.torbelix.android.pincode;

import androidx.annotation.NonNull;
import androidx.annotation.StringDef;
import androidx.annotation.StringRes;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Should take caution of following append logic for now:
 * addPip
 * clearPips
 * submit
 * postpone (e.g skip to next Activity/Fragment)
 */
public interface ScreenCallback extends BiometricDialogProvider {
	/**
	 * These strings are matched in switch statements, so each value must stay distinct.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@StringDef(value = {PinTarget.CHANGE, PinTarget.CHECK, PinTarget.RESET, PinTarget.SET})
	@interface PinTarget {
		String CHANGE = "change";
		String CHECK = "check";
		String RESET = "reset";
		String SET = "set";
	}

	// A pip stands for one entered digit
	void addPip();

	void clearPips();

	void onDone(@PinTarget final String targetAction);

	void showProgress(@StringRes final int title);

	void displayDebugMessage(@NonNull final String message);

	void displayTitle(@StringRes int title, Object... formatArgs);

	/**
	 * formatArgs fill the string resource; the blocked subtitle passes 5.
	 */
	void displaySubtitle(@StringRes final int subtitle, final boolean emphasize, Object... formatArgs);

	/**
	 * false keeps the user on the screen; the organizer sets it on every state change and on
	 * lockout.
	 */
	void mayBackOut(final boolean state);
}
