/*
 * Defines a closed set of two rendering-mode integer constants for mojo serialization. validate
 * throws DeserializationException for anything outside 0..1, because IS_EXTENSIBLE is false.
 * isKnownValue accepts exactly those two cases.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class MediaFoundationRenderingMode {
    private static final boolean IS_EXTENSIBLE = false;
    public static final int DIRECT_COMPOSITION = 0;
    public static final int FRAME_SERVER = 1;
    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 1;

    public @interface EnumType {
    }

    private MediaFoundationRenderingMode() {}

    public static boolean isKnownValue(int value) {
        switch (value) {
            case 0:
            case 1:
                return true;
        }
        return false;
    }

    public static void validate(int value) {
        // With IS_EXTENSIBLE false, only isKnownValue decides, so 2 or -1 throws here.
        if (IS_EXTENSIBLE || isKnownValue(value)) {
            return;
        }

        throw new DeserializationException("Invalid enum value.");
    }

    /**
     * Returns the value unchanged, with no mapping of unknown values.
     */
    public static int toKnownValue(int value) {
        return value;
    }
}
