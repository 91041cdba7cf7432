/*
 * Ad-block switch and block and rewrite counters that TentaResourceClient checks and bumps.
 */
package com.torbelix.android.logic.browser;

public interface BrowserPluginListener {
    boolean isAdBlockingEnabled();

    void onAdCountIncreased();

    void onRewriteCountIncreased();
}
