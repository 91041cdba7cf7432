/*
 * Status codes for a file system operation, each tied to a stored integer and a flag saying
 * whether the operation has ended; helpers convert between codes and constants and give the
 * integer sets for unfinished and ended states.
 */
package com.torbelix.android.repo.data;

/** Metadata object for a file system operation */
public interface IMetaFsOperation {
    @SuppressWarnings("unused")
    enum Status {
        AWAITING(1, false),
        RUNNING(2, false),
        PAUSED(6, false),
        SUCCEEDED(3, true),
        FAILED(4, true),
        CANCELLED(5, true);
        private final int value; private final boolean finished;
        /**
         * Linear search over all six constants; an unknown code such as 0 or 7 throws instead of
         * returning null.
         */
        public static Status get(int value) {
            for (Status status : values()) {
                if (status.value == value) return status;
            }
            throw new RuntimeException("Could not get status for value: " + value);
        }

        Status(int value, boolean finished) { this.value = value; this.finished = finished; }
        public int getValue() { return value; }
        public boolean isFinished() { return finished; }

        /**
         * The order follows the declaration, not the code value: the result is 1, 2, 6, 3, 4, 5.
         */
        public static int[] allValues() {
            int[] ret = new int[values().length];
            for (int i = 0; i < values().length; i++) {
                ret[i] = values()[i].getValue();
            }
            return ret;
        }

        public static int[] progressValues() {
            // These are the unfinished states, matching the constants whose flag is false.
            return new int[]{AWAITING.value, RUNNING.value, PAUSED.value};
        }

        public static int[] completeValues() {
            return new int[]{SUCCEEDED.value, FAILED.value, CANCELLED.value};
        }
    }
}
