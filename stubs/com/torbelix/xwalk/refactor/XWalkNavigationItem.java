// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkNavigationItem: one history entry.
package com.torbelix.xwalk.refactor;

public class XWalkNavigationItem {
    private final String mUrl;

    XWalkNavigationItem(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }
}
