// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkResourceClient: resource-level callbacks of an
// XWalkView. The defaults do nothing; XWalkView calls them as a page loads.
package com.torbelix.xwalk.refactor;

import android.webkit.WebResourceResponse;

public class XWalkResourceClient {
    public XWalkResourceClient() {
    }

    public XWalkResourceClient(XWalkView view) {
    }

    public void onLoadStarted(XWalkView view, String url) {
    }

    public void onLoadFinished(XWalkView view, String url) {
    }

    public void onProgressChanged(XWalkView view, int progressInPercent) {
    }

    public void onReceivedLoadError(XWalkView view, int errorCode, String description, String failingUrl) {
    }

    public void onReceivedHttpAuthRequest(XWalkView view, XWalkHttpAuthHandler handler, String host, String realm) {
        handler.cancel();
    }

    /** Returns true when it changed the URL held by rewriteUrlValue. */
    public boolean onRewriteUrlIfNeeded(XWalkView view, RewriteUrlValue rewriteUrlValue) {
        return false;
    }

    public boolean shouldOverrideUrlLoading(XWalkView view, String url) {
        return false;
    }

    public void onDocumentLoadedInFrame(XWalkView view, long frameId) {
    }

    public void doUpdateVisitedHistory(XWalkView view, String url, boolean isReload) {
    }

    public WebResourceResponse shouldInterceptLoadRequest(XWalkView view, String url) {
        return null;
    }

    public XWalkWebResourceResponse shouldInterceptLoadRequest(XWalkView view, XWalkWebResourceRequest request) {
        return null;
    }
}
