/*
 * A debug listener that ignores every message and only keeps the DnsRequest it was created for.
 */
package com.torbelix.android.mimic;

import gotenta.DebugListener;

class NoOpDebugListener implements DebugListener {
    final BrowserManager.DnsRequest request;

    NoOpDebugListener(BrowserManager.DnsRequest request) {
        this.request = request;
    }

    @Override
    public void debugStr(String debugStr) {
    }
}
