/*
 * Forwards history and page-state work for the "history_pagestate" db to the TentaHistoryStore
 * fetched in init, which also sets the store's key from getKey. Unlike the cache and cookie
 * helpers, zone and tab ids go to the store as raw longs with no prefix. reKey, restore, the clear
 * methods, nukeUrlDomain and isCorrupted all dereference the store, so init must come first. reset
 * and grind instead return quietly if init has not run.
 */
package com.torbelix.android.metafs.data;

import android.content.Context;

import com.torbelix.android.repo.main.models.TabLite;
import com.torbelix.xwalk.TentaHistoryStore;
import com.torbelix.xwalk.refactor.XWalkView;

import org.chromium.base.Callback;

public class MetaFsHistoryHelper extends AMetaFsHelper {
    private TentaHistoryStore historyStore;

    MetaFsHistoryHelper() {
        super("history_pagestate");
    }

    public synchronized void init(Context context) {
        historyStore = TentaHistoryStore.getInstance();
        historyStore.setDbKey(getKey(context));
    }

    @Override
    public void close() {
    }

    @Override
    public void reKey(String oldKey, String newKey) {
        historyStore.rekeyDb(oldKey, newKey);
    }

    /** @see TentaHistoryStore#restore(long, long, Callback) */
    @Deprecated
    public int restore(XWalkView web, TabLite tab, Callback<Integer> callback) {
        // Only the tab's zone id and tab id reach the store, and the store's int result is
        // returned unchanged.
        return historyStore.restore(tab.getZoneId(), tab.getId(), callback);
    }

    /** @see TentaHistoryStore#clearForTab(long, long) */
    public void clearForTab(long zoneId, long tabId) {
        historyStore.clearForTab(zoneId, tabId);
    }

    /** @see TentaHistoryStore#clearForZone(long) */
    public void clearForZone(long zoneId) {
        historyStore.clearForZone(zoneId);
    }

    /**
     * @see TentaHistoryStore#nukeDomain(String, Callback)
     */
    public int nukeUrlDomain(String nukeUrl, Callback<long[]> callback) {
        return historyStore.nukeDomain(nukeUrl, callback);
    }

    /** @see TentaHistoryStore#reset() */
    public void reset() {
        // Returns without effect if init never set the store.
        if (historyStore == null) {
            return;
        }
        historyStore.reset();
    }

    public void grind() {
        if (historyStore == null) {
            return;
        }
        historyStore.grind();
    }

    /** @see TentaHistoryStore#upgradeCheckDbState() */
    public boolean isCorrupted() {
        // Any nonzero state from the upgrade check counts as corrupted, so zero is the only
        // healthy result.
        return historyStore.upgradeCheckDbState() != 0;
    }
}
