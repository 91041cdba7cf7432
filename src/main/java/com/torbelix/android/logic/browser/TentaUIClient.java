/*
 * Translates browser-engine UI callbacks for one XWalkView into calls on a single UIClientListener
 * given to the constructor. Most callbacks run the superclass handler first and then forward to
 * the listener. Several forward only while the view and its context are non-null, so a view
 * without a context reports nothing for those events. Page-stop events are narrowed to the view's
 * current URL and split into cancelled, failed or finished. Key events are not overridden, and
 * console messages are answered without being forwarded.
 */
package com.torbelix.android.logic.browser;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ValueCallback;

import com.torbelix.xwalk.refactor.XWalkUIClient;
import com.torbelix.xwalk.refactor.XWalkView;

public class TentaUIClient extends XWalkUIClient {
    /**
     * Receives every forwarded event. onIconAvailable is the only method with a default; it
     * returns true, so icon downloads start unless an implementation vetoes them.
     */
    public interface UIClientListener {
        void onPageStarted(final XWalkView view, final String url, final boolean isStartLoading, final boolean dismissFindInPage, final boolean isLocalPage);
        void onNavigationStateChanged(final int flags, final String url);
        void onTitleReceived(final XWalkView view, final String url, final String title);
        void onIconReceived(final XWalkView view, final String url, final Bitmap icon);
        default boolean onIconAvailable(final XWalkView view, final String url) {
            return true;
        }
        void onPageFinished(final XWalkView view, final String url);
        void onPageFailed(final XWalkView view, final String url);
        void onPageCancelled(final XWalkView view, final String url);
        void onDidStartLoading(final XWalkView view, final String url);
        void onResourceLoading(final XWalkView view, final String url);
        void onThemeChanged(final XWalkView view, final int color);
        void onFullScreenToggled(final XWalkView view, final boolean isFullscreen);
        void onDidFirstVisuallyNonEmptyPaint();
        void onError(final XWalkView view, final String url, final String message);
        void openFileChooser(final XWalkView view, final ValueCallback<String[]> uploadFile, final String acceptType, final boolean capture, final int captureSource);
        void openDnsSettings(final String url);
    }

    /**
     * Used without a null check in every forwarding method, so the constructor must be given a
     * non-null listener.
     */
    private final UIClientListener uiClientListener;

    public TentaUIClient(final XWalkView view, final UIClientListener uiClientListener) {
        super(view);
        this.uiClientListener = uiClientListener;
    }

    @Override
    public void onDidChangeThemeColor(final XWalkView view, final int color) {
        if (view != null && view.getContext() != null) {
            // A color of 0 is passed on as Color.WHITE, so the listener never sees 0; any other
            // value, for example Color.BLACK, is passed unchanged.
            uiClientListener.onThemeChanged(view, color == 0 ? Color.WHITE : color);
        }
    }

    @Override
    public void onDidFirstVisuallyNonEmptyPaint() {
        super.onDidFirstVisuallyNonEmptyPaint();
        uiClientListener.onDidFirstVisuallyNonEmptyPaint();
    }

    @Override
    public void onPageLoadStarted(final XWalkView view, final String url){
        // Always reports a start that is loading, keeps find-in-page open and marks the page as
        // not local. No view or context check is made here.
        uiClientListener.onPageStarted(view, url, true, false, false);
    }

    @Override
    public void onDidStartLoading(final XWalkView view, final String url) {
        uiClientListener.onDidStartLoading(view, url);
    }

    @Override
    public void onNavigationStateChanged(final int flags, final String requestedUrl) {
        uiClientListener.onNavigationStateChanged(flags, requestedUrl);
    }

    @Override
    public void onPageLoadStopped(XWalkView view, String url, XWalkUIClient.LoadStatusInternal status) {
        super.onPageLoadStopped(view, url, status);
        // A stop whose url differs from the view's current URL, such as one for an earlier
        // navigation, is dropped, so only the displayed page reports an outcome.
        if (view != null && view.getContext() != null && view.getUrl() != null && view.getUrl().equals(url)) {
            switch (status) {
                case CANCELLED:
                    uiClientListener.onPageCancelled(view, url);
                    break;
                case FAILED:
                    uiClientListener.onPageFailed(view, url);
                    break;
                // Any status other than CANCELLED or FAILED counts as a finished page.
                default:
                    uiClientListener.onPageFinished(view, url);
            }
        }
    }

    @Override
    public void onReceivedTitle(final XWalkView view, final String title) {
        super.onReceivedTitle(view, title);
        if (view != null && view.getContext() != null) {
            // The URL is read from the view when the title arrives, because the event carries no
            // URL.
            uiClientListener.onTitleReceived(view, view.getUrl(), title);
        }
    }

    @Override
    public void onReceivedIcon(final XWalkView view, final String origin, final Bitmap icon) {
        super.onReceivedIcon(view, origin, icon);
        if (view != null && view.getContext() != null) {
            uiClientListener.onIconReceived(view, origin, icon);
        }
    }

    @Override
    public void onIconAvailable(final XWalkView view, final String url, final Message startDownload) {
        super.onIconAvailable(view, url, startDownload);
        // The listener decides whether the icon is fetched. Sending startDownload is what starts
        // the fetch, so returning false leaves the icon undownloaded.
        if (uiClientListener.onIconAvailable(view, url)) {
            startDownload.sendToTarget();
        }
    }

    @Override
    public void onFullscreenToggled(final XWalkView view, final boolean enterFullscreen) {
        super.onFullscreenToggled(view, enterFullscreen);
        if (view != null && view.getContext() != null) {
            uiClientListener.onFullScreenToggled(view, enterFullscreen);
        }
    }

    @Override
    public void openFileChooser(final XWalkView view, final ValueCallback<String[]> uploadFile,
                                final String acceptType, final String title, final String defaultFilename,
                                final boolean capture, final int captureSource) {
        // The title and default file name offered by the engine are not passed on.
        uiClientListener.openFileChooser(view, uploadFile, acceptType, capture, captureSource);
    }

    @Override
    public void onOpenDnsSettings(final String failingUrl) {
        uiClientListener.openDnsSettings(failingUrl);
    }

    @Override
    public boolean shouldOverrideKeyEvent(final XWalkView view, final KeyEvent event) {
        // Returning false leaves every key event to normal dispatch.
        return false;
    }

    @Override
    public boolean onConsoleMessage(final XWalkView view, final String message, final int lineNumber, final String sourceId, final ConsoleMessageType messageType) {
        // Returns true for every console message and does not forward it to the listener.
        return true;
    }
}
