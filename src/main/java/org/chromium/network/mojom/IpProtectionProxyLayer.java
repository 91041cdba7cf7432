/*
 * Declares the two values of a closed enum as int constants, with helpers that range-check a value
 * and throw DeserializationException for anything outside it.
 */
package org.chromium.network.mojom;

import org.chromium.mojo.bindings.DeserializationException;

public final class IpProtectionProxyLayer  {
    private  IpProtectionProxyLayer() {};

    private static final boolean IS_EXTENSIBLE = false;

    public static final int PROXY_A = 0;

    public static final int PROXY_B = 1;

    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 1;

    public @interface EnumType {}

    /**
     * Accepts exactly the range MIN_VALUE to MAX_VALUE, so 0 and 1 pass.
     */
    public static boolean isKnownValue(int value) {
        return value >= 0
        && value <= 1;
    }

    public static int toKnownValue(int value) {
        return value;
    }

    public static void validate(int value) {
        if (isKnownValue(value)) {
            return;
        }

        // For example, 2 or -1 fails the check and ends up here.
        throw new DeserializationException("Invalid enum value.");
    }
}
