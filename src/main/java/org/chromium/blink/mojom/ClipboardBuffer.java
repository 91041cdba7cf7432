/*
 * Defines the two clipboard buffer codes, STANDARD 0 and SELECTION 1, and checks decoded integers
 * against them.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class ClipboardBuffer {

    public static final int STANDARD = 0;

    public static final int SELECTION = 1;

    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = SELECTION;

    private ClipboardBuffer() {}

    public @interface EnumType {}

    /**
     * Because this is false, validate rejects every code other than 0 and 1; for example, 2 throws
     * DeserializationException.
     */
    private static final boolean IS_EXTENSIBLE = false;

    public static boolean isKnownValue(int value) {
        switch (value) {
            case STANDARD:
            case SELECTION:
                return true;
        }
        return false;
    }

    public static void validate(int value) {
        if (IS_EXTENSIBLE || isKnownValue(value)) {
            return;
        }

        throw new DeserializationException("Invalid enum value.");
    }

    /**
     * Returns its argument unchanged; this enum does no remapping.
     */
    public static int toKnownValue(int value) {
        return value;
    }
}
