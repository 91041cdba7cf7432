package org.chromium.network.mojom;

import androidx.annotation.IntDef;

import org.chromium.mojo.bindings.DeserializationException;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Indicates whether the embedded frame is cross-site to a given ancestor frame.
 */
public final class AncestorChainBit {

    /**
     * The ancestor and child frames have the same site.
     */
    public static final int SAME_SITE = 0;
    /**
     * The ancestor and child frames don't have the same site.
     */
    public static final int CROSS_SITE = 0 + 1;

    private static final boolean IS_EXTENSIBLE = false;

    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 0 + 1;

    @IntDef({SAME_SITE, CROSS_SITE})
    @Retention(RetentionPolicy.SOURCE)
    public @interface EnumType {}

    private AncestorChainBit() {}

    /**
     * These bounds must match MIN_VALUE and MAX_VALUE.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0 && value <= 0 + 1;
    }

    /**
     * Returns the value unchanged; unknown values are not remapped to a default.
     */
    public static int toKnownValue(@EnumType int value) {
        return value;
    }

    /**
     * Throws DeserializationException for any value outside 0..1, so an unrecognized bit fails
     * instead of passing through.
     */
    public static void validate(@EnumType int value) {
        if (!AncestorChainBit.isKnownValue(value)) {
            throw new DeserializationException("Invalid enum value.");
        }
    }

}
