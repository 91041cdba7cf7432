/*
 * Checked exception whose message reads "Operation <operation> denied. <reason>", e.g. ("sync",
 * "Offline.") gives "Operation sync denied. Offline."; the second constructor also keeps a cause.
 */
package com.torbelix.android.logic.exceptions;

public class OperationDeniedException extends Exception {
    public OperationDeniedException(final String operation, final String reason) {
        super(String.format("Operation %s denied. %s", operation, reason));
    }

    public OperationDeniedException(final Throwable cause, final String operation, final String reason) {
        super(String.format("Operation %s denied. %s", operation, reason), cause);
    }
}
