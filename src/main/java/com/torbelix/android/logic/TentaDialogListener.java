package com.torbelix.android.logic;

import androidx.fragment.app.DialogFragment;

/** Receives the button clicks and the dismissal of a dialog. */
public interface TentaDialogListener {
    void onPositiveClicked(DialogFragment df);

    void onNegativeClicked(DialogFragment df);

    void onDismissed(DialogFragment df);
}
