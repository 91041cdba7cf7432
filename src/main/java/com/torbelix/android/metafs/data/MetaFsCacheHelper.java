/*
 * Passes cache maintenance and page-load events to static methods of MetaCacheBackend, under the
 * db name "cache". init hands the backend the key returned by getKey, and reKey passes both keys
 * straight through. Zone and tab ids are turned into prefixed strings before they reach the
 * backend. The helper keeps no state of its own.
 */
package com.torbelix.android.metafs.data;

import android.content.Context;

import com.torbelix.chromium.cache.MetaCacheBackend;

/**
 * Metafs cache service helper
 */
public class MetaFsCacheHelper extends AMetaFsHelper {
    /**
     * Zone ids become backend keys such as "zone_7" for zoneId 7. clearZoneCache and setActiveTab
     * use this prefix.
     */
    private static final String CACHE_ZONE_PREF = "zone_";
    /**
     * Tab ids become keys such as "addr_12" for tabId 12.
     */
    private static final String CACHE_ADDR_PREF = "addr_";

    MetaFsCacheHelper() {
        super("cache");
    }

    public synchronized void init(Context context) {
        MetaCacheBackend.setCacheDbKey(getKey(context));
    }

    @Override
    public void reKey(String oldKey, String newKey) {
        MetaCacheBackend.reKeyCacheDb(oldKey, newKey);
    }

    /** Starts db grinding */
    public void grind() {
        MetaCacheBackend.grindCache();
    }

    /**
     * Left empty because this helper opens nothing itself.
     */
    @Override
    public void close() {

    }

    /** @see MetaCacheBackend#clearZoneCache(String) */
    public void clearZoneCache(long zoneId) {
        MetaCacheBackend.clearZoneCache(CACHE_ZONE_PREF + zoneId);
    }

    public void setActiveTab(long zoneId, long tabId) {
        MetaCacheBackend.setActiveTab(CACHE_ZONE_PREF + zoneId, CACHE_ADDR_PREF + tabId);
    }

    /** @see MetaCacheBackend#nukeUrlDomain(String) */
    public void nukeUrlDomain(String nukeUrl) {
        MetaCacheBackend.nukeUrlDomain(nukeUrl);
    }

    public void pageLoadStarted(String url) {
        MetaCacheBackend.pageLoadStarted(url);
    }

    public void pageLoadEnded(String url) {
        MetaCacheBackend.pageLoadEnded(url);
    }

    public void enableCache(boolean enable) {
        MetaCacheBackend.enableCache(enable);
    }

    /** @see MetaCacheBackend#isCacheEnabled() */
    public boolean isCacheEnabled() {
        return MetaCacheBackend.isCacheEnabled();
    }
}
