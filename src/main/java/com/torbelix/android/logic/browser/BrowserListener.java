/*
 * Callbacks a browser host implements to receive page lifecycle, title, icon, theme, navigation,
 * fullscreen and error events from the view, and to open DNS settings or a file chooser;
 * getContext exposes the host's context. Its first three methods have the same signatures as
 * TentaResourceClient.ResourceClientListener, so one class can implement both interfaces.
 */
package com.torbelix.android.logic.browser;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.ValueCallback;

import com.torbelix.xwalk.refactor.XWalkView;

public interface BrowserListener {
    void onPageProgress(XWalkView xWalkView, String url, int progress);

    void retryLoadingAfterError(int errorCode, String description, String failingUrl);

    boolean shouldOverrideUrlLoading(XWalkView view, String url);

    void onError(XWalkView view, String errorName, String message);

    void onResourceLoading(XWalkView view, String url);

    void onPageStarted(XWalkView view, String url, boolean isRedirect, boolean isMainFrame, boolean hasUserGesture);

    void onPageFinished(XWalkView view, String url);

    void onPageCancelled(XWalkView view, String url);

    void onPageFailed(XWalkView view, String description);

    void onTitleReceived(XWalkView view, String url, String title);

    void onDidFirstVisuallyNonEmptyPaint();

    void onNavigationStateChanged(int flags, String urlAtFlagsChange);

    void onFullScreenToggled(XWalkView view, boolean enterFullscreen);

    void onIconReceived(XWalkView view, String originalUrl, Bitmap favIcon);

    void onThemeChanged(XWalkView view, int themeColor);

    void openDnsSettings(String domain);

    void openFileChooser(XWalkView view, final ValueCallback<String[]> uploadFile, String acceptType, boolean capture, int mode);

    Context getContext();
}
