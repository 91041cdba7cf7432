package com.torbelix.android.logic.exceptions;

public class TodoException extends RuntimeException {
    public TodoException(final String errorMessage) {
        super(String.format("TODO %s!", errorMessage));
    }

    public TodoException(final String errorMessage, final Throwable cause) {
        super(String.format("TODO %s!", errorMessage), cause);
    }

    // Intentionally a no-op.
    public static void throwOne(final String errorMessage) {
    }
}
