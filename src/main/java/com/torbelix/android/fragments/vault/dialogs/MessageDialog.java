/*
 * Builds a plain message dialog with a title, a message and up to two buttons given as string
 * resource ids. A button id of 0 or less leaves that button out. Neither button has a listener, so
 * either one just closes the dialog.
 */
package com.torbelix.android.fragments.vault.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.ContextThemeWrapper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;

public class MessageDialog extends DialogFragment {

  private static final String KEY_TITLE = "MD.Title";
  private static final String KEY_MESSAGE = "MD.Message";
  private static final String KEY_POSITIVE = "MD.Positive";
  private static final String KEY_NEGATIVE = "MD.Negative";

  public static MessageDialog newInstance(String title, String message, @StringRes int positiveText,
                                          @StringRes int negativeText) {
    MessageDialog fragment = new MessageDialog();

    Bundle args = new Bundle();
    args.putString(KEY_TITLE, title);
    args.putString(KEY_MESSAGE, message);
    args.putInt(KEY_POSITIVE, positiveText);
    args.putInt(KEY_NEGATIVE, negativeText);
    fragment.setArguments(args);

    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    Bundle args = getArguments();
    ContextThemeWrapper ctx =
        new ContextThemeWrapper(getActivity(), R.style.TentaTheme_Dialog);

    AlertDialog.Builder builder = new AlertDialog.Builder(ctx)
        .setTitle(args.getString(KEY_TITLE))
        .setMessage(args.getString(KEY_MESSAGE));
    // getInt returns 0 for a missing key, so a 0 id means that button is not added.
    if (args.getInt(KEY_POSITIVE) > 0) {
      builder.setPositiveButton(args.getInt(KEY_POSITIVE), null);
    }
    if (args.getInt(KEY_NEGATIVE) > 0) {
      builder.setNegativeButton(args.getInt(KEY_NEGATIVE), null);
    }

    return builder.create();
  }
}
