package com.torbelix.android.logic.browser;

import android.view.View;

import com.torbelix.android.logic.TentaDialogListener;

/**
 * Lets a dialog bind views from its inflated layout before any button callback runs.
 */
public interface BrowserDialogListener extends TentaDialogListener {
    void setupContent(View root);
}
