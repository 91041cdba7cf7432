/*
 * Single callback that receives a URL when a page is reported as loaded.
 */
package com.torbelix.android.logic.browser;

public interface PageLoadedListener {
    void onPageLoaded(String url);
}
