package com.torbelix.android.logic.browser;

import android.view.View;

import com.torbelix.android.logic.TentaDialogListener;

/**
 * Lets a dialog bind views from its inflated layout before any button callback runs.
 */
public interface BrowserDialogListener extends TentaDialogListener {
    void setupContent(View root);

    /** Positive button of a Compose browser dialog (BrowserDialogInfo). */
    default void onPositiveAction() {}

    /** Negative button of a Compose browser dialog (BrowserDialogInfo). */
    default void onNegativeAction() {}
}
