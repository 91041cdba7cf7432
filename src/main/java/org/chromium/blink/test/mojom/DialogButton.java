/*
 * Defines three dialog buttons as ints 0 to 2 and validates decoded values against that closed
 * range.
 */
package org.chromium.blink.test.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class DialogButton {

	
	public static final int CONFIRM_IDP_LOGIN_CONTINUE = 0;

	
	public static final int ERROR_GOT_IT = 1;

	
	public static final int ERROR_MORE_DETAILS = 2;

	public static final int MIN_VALUE = 0;
	public static final int MAX_VALUE = 2;

	private static final boolean IS_EXTENSIBLE = false;

	public static boolean isKnownValue(int value) {
		return value >= 0 && value <= 2;
	}

	public static void validate(int value) {
		// Because IS_EXTENSIBLE is false, a value such as 3 fails isKnownValue and throws, while
		// toKnownValue returns its input unchanged.
		if (IS_EXTENSIBLE || isKnownValue(value)) return;
		throw new DeserializationException("Invalid enum value.");
	}

	public static int toKnownValue(int value) {
		return value;
	}

	public @interface EnumType {}

	private DialogButton() {}
}
