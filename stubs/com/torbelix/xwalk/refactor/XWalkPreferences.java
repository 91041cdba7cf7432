// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkPreferences: global engine switches.
package com.torbelix.xwalk.refactor;

import java.util.HashMap;
import java.util.Map;

public class XWalkPreferences {
    private static final Map<String, Boolean> sValues = new HashMap<>();

    /**
     * Stored only; nothing here applies the switch.
     */
    public static synchronized void setValue(String key, boolean enabled) {
        sValues.put(key, enabled);
    }

    public static String getChromeVersion() {
        return XWalkAppVersion.XWALK_BUILD_VERSION;
    }
}
