// Stand-in for the engine's MetaFS-backed HTTP cache (native, part of the browser engine): keeps the
// key, the on/off switch and the active tab per zone; the engine stand-in caches nothing itself.
package com.torbelix.chromium.cache;

import java.util.HashMap;
import java.util.Map;

public final class MetaCacheBackend {
    private static String cacheDbKey;
    private static boolean enabled = true;
    private static final Map<String, String> activeTabs = new HashMap<>();

    private MetaCacheBackend() {
    }

    public static synchronized void setCacheDbKey(String key) {
        cacheDbKey = key;
    }

    public static synchronized void reKeyCacheDb(String oldKey, String newKey) {
        if (cacheDbKey == null || cacheDbKey.equals(oldKey)) cacheDbKey = newKey;
    }

    public static synchronized void grindCache() {
        activeTabs.clear();
    }

    public static synchronized void clearZoneCache(String zone) {
        activeTabs.remove(zone);
    }

    public static synchronized void setActiveTab(String zone, String tab) {
        activeTabs.put(zone, tab);
    }

    public static void nukeUrlDomain(String url) {
    }

    public static void pageLoadStarted(String url) {
    }

    public static void pageLoadEnded(String url) {
    }

    public static synchronized void enableCache(boolean enable) {
        enabled = enable;
    }

    public static synchronized boolean isCacheEnabled() {
        return enabled;
    }
}
