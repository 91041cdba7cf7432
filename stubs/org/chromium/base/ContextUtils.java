// Stand-in for Chromium's org.chromium.base.ContextUtils: only the process name is used.
package org.chromium.base;

import android.app.Application;

public class ContextUtils {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
