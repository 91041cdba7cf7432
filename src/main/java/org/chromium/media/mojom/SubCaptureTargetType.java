/*
 * Defines the two sub-capture target kinds as int constants 0 and 1; isKnownValue accepts only
 * these, validate throws DeserializationException for any other value, and toKnownValue returns
 * its input unchanged.
 */
package org.chromium.media.mojom;

import org.chromium.mojo.bindings.DeserializationException;

/**
 * Type of sub-capture target: crop target or restriction target.
 */
public final class SubCaptureTargetType {


    private static final boolean IS_EXTENSIBLE = false;

    public static final int CROP_TARGET = 0;

    /**
     * Set to 1, one past CROP_TARGET, so MIN_VALUE to MAX_VALUE covers 0 through 1.
     */
    public static final int RESTRICTION_TARGET = CROP_TARGET + 1;

    public static final int MIN_VALUE = CROP_TARGET;
    public static final int MAX_VALUE = RESTRICTION_TARGET;

    private SubCaptureTargetType() {}

 
    public @interface EnumType {}
   
    public static boolean isKnownValue(int value) {
      switch (value) {
        case 0:
        case 1:
		return true;
      }
      return false;
    }

    /**
     * An input of 2 fails isKnownValue and throws.
     */
    public static void validate(int value) {
      if (!isKnownValue(value))
          throw new DeserializationException(
                  "Invalid enum value." );
    }

    public static int toKnownValue(int value) {
      return value;
    }
}
