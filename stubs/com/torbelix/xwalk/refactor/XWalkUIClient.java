// Stand-in for the engine's com.torbelix.xwalk.refactor.XWalkUIClient: page-level callbacks of an XWalkView.
// The defaults do nothing, except the engine's own JS dialog; XWalkView calls them as a page loads.
package com.torbelix.xwalk.refactor;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Message;
import android.view.KeyEvent;
import android.webkit.ValueCallback;
import android.widget.EditText;

/**
 * Besides empty callbacks and enums that only name states and kinds, openFileChooser answers the
 * upload callback with null at once, and onJavascriptModalDialog shows a dialog and returns true.
 */
public class XWalkUIClient {
    public enum LoadStatusInternal {
        FINISHED, FAILED, CANCELLED
    }

    public enum ConsoleMessageType {
        DEBUG, ERROR, LOG, INFO, WARNING
    }

    public enum JavascriptMessageType {
        JAVASCRIPT_ALERT, JAVASCRIPT_CONFIRM, JAVASCRIPT_PROMPT, JAVASCRIPT_BEFOREUNLOAD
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

    /** The engine's own dialog for alert/confirm/prompt: OK confirms (a prompt with the typed text), Cancel or back cancels. */
    public boolean onJavascriptModalDialog(XWalkView view, JavascriptMessageType type, String url, String message,
            String defaultValue, XWalkJavascriptResult result) {
        EditText input = type == JavascriptMessageType.JAVASCRIPT_PROMPT ? new EditText(view.getContext()) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(view.getContext()).setTitle(url).setMessage(message)
                .setOnCancelListener(d -> result.cancel())
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    if (input != null) result.confirmWithResult(input.getText().toString());
                    else result.confirm();
                });
        // An alert gets only OK; confirm, prompt and beforeunload also get Cancel.
        if (type != JavascriptMessageType.JAVASCRIPT_ALERT) builder.setNegativeButton(android.R.string.cancel, (d, w) -> result.cancel());
        if (input != null) {
            input.setText(defaultValue);
            builder.setView(input);
        }
        builder.show();
        return true;
    }
}
