/*
 * Integer auth states kept at source level only. Values above zero count as authenticated, so
 * LOGGED_IN and CHANGING_EMAIL are authed, and LOGGED_OUT and WAITING_CONFIRMATION are not.
 */
package com.torbelix.android.client.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Account authentication states.
 *
 */

@Retention(RetentionPolicy.SOURCE)
public @interface AuthState {
    int LOGGED_OUT             = -1;
    int WAITING_CONFIRMATION   = 0;
    int LOGGED_IN              = 1;
    int CHANGING_EMAIL         = 2;

    interface Helper {
        static boolean isAuthed(int state) {
            return state > 0;
        }

        /**
         * True when exactly one side is authed, e.g. WAITING_CONFIRMATION (0) against LOGGED_IN
         * (1).
         */
        static boolean areDifferentLevels(int state1, int state2) {
            return isAuthed(state1) != isAuthed(state2);
        }
    }
}
