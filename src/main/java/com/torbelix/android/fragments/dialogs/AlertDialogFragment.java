/*
 * Builds a themed AlertDialog from values packed into the fragment arguments and forwards button
 * presses and cancellation to a TentaDialogListener. newInstance writes title, message, button
 * text ids and the cancel flag into a Bundle, and onCreateDialog reads them back to configure the
 * builder. The listener lives in a field rather than in the arguments, so after the system
 * recreates the fragment it is present only if setListener is called again.
 */
package com.torbelix.android.fragments.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.logic.TentaDialogListener;

public class AlertDialogFragment extends DialogFragment {

    /**
     * Argument keys for the Bundle built in newInstance and read back in onCreateDialog.
     */
    private static final String TITLE         = "ADF.Title";
    private static final String MESSAGE       = "ADF.Message";
    private static final String POSITIVE_BUTTON_TEXT = "ADF.PositiveText";
    private static final String NEGATIVE_BUTTON_TEXT = "ADF.NegativeText";
    private static final String CANCELLABLE   = "ADF.Cancellable";

    private TentaDialogListener listener;


    /**
     * A negativeButtonTextResId of 0 leaves out the negative button; the positive button text id
     * is always used.
     */
    public static AlertDialogFragment newInstance(
            TentaDialogListener dialogListener,
            String title,
            String message,
            boolean cancellable,
            @StringRes int positiveButtonTextResId,
            @StringRes int negativeButtonTextResId)
    {
        AlertDialogFragment dialogFragment = new AlertDialogFragment();
        // Kept in a field only; the Bundle below carries everything else.
        dialogFragment.listener = dialogListener;

        Bundle args = new Bundle();
        args.putString(TITLE, title);
        args.putString(MESSAGE, message);
        args.putInt(POSITIVE_BUTTON_TEXT, positiveButtonTextResId);
        args.putInt(NEGATIVE_BUTTON_TEXT, negativeButtonTextResId);
        args.putBoolean(CANCELLABLE, cancellable);

        dialogFragment.setArguments(args);

        return dialogFragment;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = requireArguments();
        boolean cancellable = args.getBoolean(CANCELLABLE);
        // The fragment's flag controls back-press cancelling, and the dialog's
        // setCanceledOnTouchOutside further down controls outside taps; both follow the same
        // argument.
        setCancelable(cancellable);
        @SuppressWarnings("deprecation")
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                new ContextThemeWrapper(getActivity(), R.style.TentaTheme_Dialog))
                .setCancelable(cancellable)
                .setIcon(R.drawable.ic_launcher)
                .setTitle(args.getString(TITLE))
                .setMessage(args.getString(MESSAGE))
                .setPositiveButton(args.getInt(POSITIVE_BUTTON_TEXT), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositiveClicked(AlertDialogFragment.this);
                    }
                });

        // getInt returns 0 for a missing key, and 0 is never a valid resource id, so 0 reliably
        // means no negative button.
        int negativeButtonTextResId = args.getInt(NEGATIVE_BUTTON_TEXT);
        if (negativeButtonTextResId != 0) {
            alertDialogBuilder.setNegativeButton(negativeButtonTextResId, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    listener.onNegativeClicked(AlertDialogFragment.this);
                }
            });
        }

        AlertDialog dialog = alertDialogBuilder.create();
        dialog.setCanceledOnTouchOutside(cancellable);
        return dialog;
    }

    /**
     * Runs only on cancellation (back press or outside tap), not after a button click, so
     * onDismissed reports a close without a choice; a null listener is skipped.
     */
    @Override
    public void onCancel(@NonNull final DialogInterface dialog) {
        super.onCancel(dialog);
        if (listener != null) {
            listener.onDismissed(this);
        }
    }

    public void setListener(final TentaDialogListener listener) {
        this.listener = listener;
    }
}
