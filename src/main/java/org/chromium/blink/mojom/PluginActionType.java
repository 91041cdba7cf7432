/*
 * Names two rotation actions as int codes and rejects any other int with a
 * DeserializationException.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class PluginActionType {
    public @interface EnumType {}

    private static final boolean IS_EXTENSIBLE = false;
    public static final int MAX_VALUE = 1;
    public static final int MIN_VALUE = 0;
    public static final int ROTATE90_CLOCKWISE = 0;
    public static final int ROTATE90_COUNTERCLOCKWISE = 1;

    private PluginActionType() {
    }

    public static boolean isKnownValue(int value) {
        // Accepts only 0 and 1, matching MIN_VALUE and MAX_VALUE; 2 or -1 returns false.
        return value >= 0 && value <= 1;
    }

    public static int toKnownValue(int value) {
        // Passes any int through unchanged, so 5 stays 5.
        return value;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
