// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkUIClient: page-level callbacks of an XWalkView.
// The defaults do nothing; XWalkView calls them as a page loads.
package com.torbelix.xwalk.refactor;

import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

public class XWalkUIClient {
    public enum LoadStatusInternal {
        FINISHED, FAILED, CANCELLED
    }

    public enum ConsoleMessageType {
        DEBUG, ERROR, LOG, INFO, WARNING
    }

    public XWalkUIClient(XWalkView view) {
    }

    public void onPageLoadStarted(XWalkView view, String url) {
    }

    public void onNavigationStarted(XWalkView view, String url, boolean isInMainFrame,
            boolean isSameDocument, boolean isErrorPage) {
    }

    public void onDidStartLoading(XWalkView view, String url) {
    }

    public void onNavigationStateChanged(int flags, String requestedUrl) {
    }

    public void onPageLoadStopped(XWalkView view, String url, LoadStatusInternal status) {
    }

    public void onReceivedTitle(XWalkView view, String title) {
    }

    public void onReceivedIcon(XWalkView view, String url, Bitmap icon) {
    }

    /** Sending startDownload asks the engine for the icon; the stand-in has none to fetch. */
    public void onIconAvailable(XWalkView view, String url, Message startDownload) {
    }

    public void onDidChangeThemeColor(XWalkView view, int color) {
    }

    public void onDidFirstVisuallyNonEmptyPaint() {
    }

    public void onFullscreenToggled(XWalkView view, boolean enterFullscreen) {
    }

    public void openFileChooser(XWalkView view, ValueCallback<String[]> uploadFile, String acceptType,
            String title, String defaultFilename, boolean capture, int captureSource) {
        uploadFile.onReceiveValue(null);
    }

    public void onOpenDnsSettings(String failingUrl) {
    }

    public boolean shouldOverrideKeyEvent(XWalkView view, KeyEvent event) {
        return false;
    }

    public boolean onConsoleMessage(XWalkView view, String message, int lineNumber, String sourceId,
            ConsoleMessageType messageType) {
        return false;
    }
}
