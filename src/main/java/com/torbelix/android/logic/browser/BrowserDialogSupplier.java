package com.torbelix.android.logic.browser;

/**
 * Opens a browser dialog for a page or the engine: a title, a body message and two buttons, whose
 * clicks and content go to the listener.
 */
public interface BrowserDialogSupplier {
    void openBrowserDialog(BrowserDialogListener listener, String title, int bodyMessageId, int negativeButtonId, int positiveButtonId);
}
