/*
 * Names the two wire codes for a policy disposition, 0 for enforce and 1 for report, and checks
 * decoded integers against them. validate rejects anything outside that pair with a
 * DeserializationException, and toKnownValue returns its input unchanged.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class PolicyDisposition {
    public @interface EnumType {}

    public static final int ENFORCE = 0;
    public static final int REPORT = 1;

    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 1;
    private static final boolean IS_EXTENSIBLE = false;

    private PolicyDisposition() {}

    public static boolean isKnownValue(int value) {
        switch (value) {
            case ENFORCE:
            case REPORT:
                return true;
        }

        return false;
    }

    // Note: This method is just an alias for the identity function.
    public static int toKnownValue(int value) {
        return value;
    }

    /**
     * Meant for use after decoding: for example, 2 fails isKnownValue and throws here, while 0 and
     * 1 pass silently.
     */
    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }
}
