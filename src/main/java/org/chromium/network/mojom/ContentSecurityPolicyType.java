/*
 * Holds the integer codes REPORT (0) and ENFORCE (1); validate throws a DeserializationException
 * for any int that isKnownValue rejects.
 */
package org.chromium.network.mojom;

@SuppressWarnings({"unchecked", "unused"})
public final class ContentSecurityPolicyType {


    public @interface EnumType {};

    public static final int MIN_VALUE = 0;
    public static final int MAX_VALUE = 1;
    private static final boolean IS_EXTENSIBLE = false;

    public static final int REPORT = 0;
    public static final int ENFORCE = 1;

    private ContentSecurityPolicyType() {}

    public static boolean isKnownValue(int value) {
        switch (value) {
          case 0:
          case 1:
            return true;
        }
        // Any value other than 0 or 1 ends up here and is rejected, since IS_EXTENSIBLE is false.
        return IS_EXTENSIBLE;
    }

    public static int toKnownValue(int value) {
        // Returns the input unchanged, so an out-of-range value such as 7 comes back as 7.
        return value;
    }

    public static void validate(int value) {
        if (!isKnownValue(value)) {
            throw new org.chromium.mojo.bindings.DeserializationException(
                    "Invalid enum value.");
        }
    }
}
