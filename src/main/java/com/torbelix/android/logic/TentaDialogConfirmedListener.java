package com.torbelix.android.logic;

import androidx.fragment.app.DialogFragment;

/**
 * Used in confirmation dialogs where we only care if
 * the user confirmed with "OK", that is, the positive action.
 */
public interface TentaDialogConfirmedListener extends TentaDialogListener {

    /**
     * Negative clicks and dismissals are ignored, so implementers supply only the positive
     * handler.
     */
    @Override
    default void onNegativeClicked(DialogFragment df) {
        // default implementation does nothing
    }

    @Override
    default void onDismissed(DialogFragment df) {
        // default implementation does nothing
    }
}
