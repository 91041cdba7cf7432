/*
 * Int constants for a closed two-value enum (0 and 1) used in Mojo bindings, with checks for
 * decoded values.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class InsecureRequestsPolicy {
    public static final int DO_NOT_UPGRADE = 0;
    public static final int UPGRADE = 1;
    public static final int MAX_VALUE = 1;
    public static final int MIN_VALUE = 0;
    private static final boolean IS_EXTENSIBLE = false;

    public @interface EnumType{}

    private InsecureRequestsPolicy() { }

    /**
     * The check uses the range 0 to 1; for example, 2 gives false.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 1;
    }

    public static int toKnownValue(int value) {
        // The value is returned as given, with no mapping of unknown values.
        return value;
    }

    /**
     * Any value outside 0 to 1 throws DeserializationException.
     */
    public static void validate(int value) {
        if (isKnownValue(value)) return;
        throw new DeserializationException("Invalid enum value.");
    }

}
