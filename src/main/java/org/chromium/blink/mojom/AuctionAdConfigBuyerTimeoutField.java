/*
 * Names the two integer codes for the per-buyer timeout fields and checks incoming codes: only 0
 * and 1 count as known, and validate rejects anything else with a DeserializationException.
 */
package org.chromium.blink.mojom;

public final class AuctionAdConfigBuyerTimeoutField {

    public static final int PER_BUYER_TIMEOUTS = 0;

    public static final int PER_BUYER_CUMULATIVE_TIMEOUTS = 1;

    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = 1;

    public @interface EnumType {}

    private AuctionAdConfigBuyerTimeoutField() {}

    private static final boolean IS_EXTENSIBLE = false;

    public static boolean isKnownValue(int value) {
        // Out-of-range codes return IS_EXTENSIBLE, which is false, so for example 2 or -1 fails
        // validate.
        if (value < 0 || value > 1) return IS_EXTENSIBLE;

        return true;
    }

    public static int toKnownValue(int value) {
        return value;
    }

    public static void validate(int value) {
        if (!isKnownValue(value))
                throw new org.chromium.mojo.bindings.DeserializationException("Invalid enum value.");
    }
}
