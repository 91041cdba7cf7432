// Stand-in for the engine's com.torbelix.xwalk.TentaHistoryStore: the engine's encrypted store of each tab's
// navigation state. The stand-in engine keeps no page state, so nothing is ever saved: restore reports -1
// (nothing to restore) at once, and nukeDomain finds no tab: its callback hears only the leading entry, which
// is no tab id, then -201 is returned.
package com.torbelix.xwalk;

import org.chromium.base.Callback;

public class TentaHistoryStore {
    private static final TentaHistoryStore sInstance = new TentaHistoryStore();

    private String mDbKey;

    public static TentaHistoryStore getInstance() {
        return sInstance;
    }

    public void setDbKey(String key) {
        mDbKey = key;
    }

    public int rekeyDb(String oldKey, String newKey) {
        mDbKey = newKey;
        return 0;
    }

    public int restore(long zoneId, long tabId, Callback<Integer> callback) {
        return -1;
    }

    public void clearForTab(long zoneId, long tabId) {
    }

    public void clearForZone(long zoneId) {
    }

    public int nukeDomain(String domain, Callback<long[]> callback) {
        callback.onResult(new long[] {0});
        return -201;
    }

    public void reset() {
    }

    public void grind() {
    }

    /** 0: the store is sound. */
    public int upgradeCheckDbState() {
        return 0;
    }
}
