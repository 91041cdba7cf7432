/*
 * Defines tunnel states as byte constants ordered from INVALID (0) to CONNECTED (5), a source-only
 * annotation for marking byte values, and helpers that depend on that order.
 */
package com.torbelix.android.mimic;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MimicState {
    byte INVALID = 0;
    byte UNKNOWN = 1;
    byte DISCONNECTING = 2;
    byte DISCONNECTED = 3;
    byte CONNECTING = 4;
    byte CONNECTED = 5;

    interface Helper {
        String[] values = {
                "INVALID",
                "UNKNOWN",
                "DISCONNECTING",
                "DISCONNECTED",
                "CONNECTING",
                "CONNECTED"
        };

        static String asString(final @MimicState byte state) {
            // Indexes values by the state number, so the array order must match the constants; for
            // example, 4 gives "(4)CONNECTING".
            return "(" + state + ")" + values[state];
        }

        static boolean isConnected(final @MimicState byte state) {
            return state == MimicState.CONNECTED;
        }

        static boolean isConnectedOrConnecting(final @MimicState byte state) {
            // Relies on the ordering: only CONNECTING and CONNECTED are above DISCONNECTED.
            return state > MimicState.DISCONNECTED;
        }
    }
}
