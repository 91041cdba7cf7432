/*
 * Funnels the parent listener's three dialog outcomes into one onAny method, passing which action
 * occurred, so an implementer handles positive, negative and dismissal in a single place.
 */
package com.torbelix.android.logic;

import androidx.fragment.app.DialogFragment;

public interface CommonDialogListener extends TentaDialogListener {

    void onAny(DialogFragment df, DialogAction da);

    @Override
    default void onPositiveClicked(DialogFragment df) {
        onAny(df, DialogAction.POSITIVE);
    }

    @Override
    default void onNegativeClicked(DialogFragment df) {
        onAny(df, DialogAction.NEGATIVE);
    }

    @Override
    default void onDismissed(DialogFragment df) {
        onAny(df, DialogAction.DISMISSED);
    }

    enum DialogAction {
        POSITIVE,
        NEGATIVE,
        DISMISSED
    }

}
