/*
 * Wraps an XWalkCookieManager for the "cookies" db, with zone ids sent as "zone_" strings. init
 * creates the manager and sets its db key from getKey. setZone, pageLoadStarted, nukeDomain,
 * nukeZone and reKey all dereference the manager, so init must run before any of them.
 */
package com.torbelix.android.metafs.data;

import android.content.Context;

import com.torbelix.xwalk.refactor.XWalkCookieManager;

public class MetaFsCookieHelper extends AMetaFsHelper {
    private XWalkCookieManager cookieManager;

    MetaFsCookieHelper() {
        super("cookies");
    }

    public synchronized void init(Context context) {
        cookieManager = new XWalkCookieManager();
        cookieManager.setDbKey(getKey(context));
    }

    @Override
    public void close() {
    }

    public void setZone(long zoneId) {
        cookieManager.setZone("zone_" + zoneId);
    }

    public void pageLoadStarted(final String url) {
        cookieManager.pageLoadStarted(url);
    }

    public void nukeDomain(String domain) {
        cookieManager.nukeDomain(domain);
    }

    public void nukeZone(long zoneId) {
        cookieManager.clearZoneCookies("zone_" + zoneId);
    }

    @Override
    public void reKey(String oldKey, String newKey) {
        cookieManager.rekeyDb(oldKey, newKey);
    }

    public void reset() {
        // Does nothing when init has not yet created the manager.
        if (cookieManager != null) {
            cookieManager.reset();
        }
    }
}
