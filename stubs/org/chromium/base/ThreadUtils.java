// Stand-in for Chromium's org.chromium.base.ThreadUtils: UI-thread assertions.
package org.chromium.base;

import android.os.Looper;

/**
 * assertOnUiThread always checks here, while Chromium checks only when asserts are enabled.
 */
public class ThreadUtils {
    public static void checkUiThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Must be called on the UI thread.");
        }
    }

    public static void assertOnUiThread() {
        checkUiThread();
    }
}
