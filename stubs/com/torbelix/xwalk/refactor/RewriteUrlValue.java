// Stand-in for the engine's com.torbelix.xwalk.refactor.RewriteUrlValue: the URL a resource client may
// rewrite before it loads.
package com.torbelix.xwalk.refactor;

public class RewriteUrlValue {
    private String mUrl;

    public RewriteUrlValue(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String url) {
        mUrl = url;
    }
}
