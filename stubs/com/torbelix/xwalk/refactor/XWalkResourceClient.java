// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkResourceClient: resource-level callbacks of an
// XWalkView. The defaults do nothing (the HTTP auth one asks the user); XWalkView calls them as a page loads.
package com.torbelix.xwalk.refactor;

import android.app.AlertDialog;
import android.content.Context;
import android.text.InputType;
import android.webkit.WebResourceResponse;
import android.widget.EditText;
import android.widget.LinearLayout;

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

    /** The engine's own login dialog: user name and password, OK proceeds with them, Cancel or back cancels. */
    public void onReceivedHttpAuthRequest(XWalkView view, XWalkHttpAuthHandler handler, String host, String realm) {
        Context context = view.getContext();
        EditText user = new EditText(context);
        EditText password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout fields = new LinearLayout(context);
        fields.setOrientation(LinearLayout.VERTICAL);
        fields.addView(user);
        fields.addView(password);
        new AlertDialog.Builder(context).setTitle(host).setMessage(realm).setView(fields)
                .setPositiveButton(android.R.string.ok, (d, w) -> handler.proceed(user.getText().toString(), password.getText().toString()))
                .setNegativeButton(android.R.string.cancel, (d, w) -> handler.cancel())
                .setOnCancelListener(d -> handler.cancel())
                .show();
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
