/*
 * Names the two integer codes for the auction and seller signal fields and checks incoming codes:
 * only 0 and 1 are known, and validate throws DeserializationException for any other value.
 */
package org.chromium.blink.mojom;

public final class AuctionAdConfigField {

    public static final int AUCTION_SIGNALS = 0;

    public static final int SELLER_SIGNALS = 1;

    public static final int MIN_VALUE = 0;

    public static final int MAX_VALUE = 1;

    public @interface EnumType {}

    private AuctionAdConfigField() {}

    private static final boolean IS_EXTENSIBLE = false;

    public static boolean isKnownValue(int value) {
        // IS_EXTENSIBLE is false, so a code such as 5 is rejected here.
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
