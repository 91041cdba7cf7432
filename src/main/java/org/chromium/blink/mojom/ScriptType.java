/*
 * Lists the two script kinds as int constants with helpers for checking values read from the wire.
 * Only 0 and 1 are accepted; validate throws DeserializationException for anything else.
 */
package org.chromium.blink.mojom;

import org.chromium.mojo.bindings.DeserializationException;

@SuppressWarnings({
        "unused"})
public final class ScriptType {
    public static final int CLASSIC = 0;

    public static final int MODULE = 1;

    public static final int MAX_VALUE = 1;
    public static final int MIN_VALUE = 0;
    private static final boolean IS_EXTENSIBLE = false;

    public static boolean isKnownValue(int value) {
        switch (value) {
            case 0:
            case 1:
                return true;
        }
        return false;
    }

    // Returns its input unchanged, with no mapping of unknown values to a default.
    public static int toKnownValue(int value) {
        return value;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

    public @interface EnumType {}

    private ScriptType() {}
}
