// Stand-in for ML Kit's MlKitException (barcode-scanning's libbarhopper is Android-only).
package com.google.mlkit.common;

public class MlKitException extends Exception {
    public static final int UNAVAILABLE = 14;

    private final int code;

    public MlKitException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getErrorCode() {
        return code;
    }
}
