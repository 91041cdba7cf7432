/*
 * Asks for one line of text with a title, a hint and an optional initial value, then returns the
 * text and an opaque Parcelable extra through a Callback. The callback lives in a field, not in
 * the arguments, so after the fragment is recreated it must be set again with setCallback before
 * the user saves. The positive button's listener is replaced once the dialog is shown, which keeps
 * the dialog open when a required value is empty.
 */
package com.torbelix.android.fragments.vault.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.torbelix.android.core.R;

public class InputDialog extends DialogFragment {

  private static final String KEY_TITLE = "ID.Title";
  private static final String KEY_LABEL = "ID.Label";
  private static final String KEY_INITIAL_VALUE = "ID.Initial.Value";
  private static final String KEY_REQUIRED = "ID.Required";
  private static final String KEY_EXTRA = "ID.Extra";

  private Callback callback;

  /**
   * title and label are string resource ids. extra is handed back to the callback as read from the
   * arguments.
   */
  public static InputDialog newInstance(@StringRes int title, @StringRes int label,
                                        @Nullable String initialValue, boolean required,
                                        @Nullable Parcelable extra, Callback callback) {
    InputDialog fragment = new InputDialog();
    fragment.callback = callback;
    Bundle args = new Bundle();
    args.putInt(KEY_TITLE, title);
    args.putInt(KEY_LABEL, label);
    args.putString(KEY_INITIAL_VALUE, initialValue);
    args.putBoolean(KEY_REQUIRED, required);
    args.putParcelable(KEY_EXTRA, extra);
    fragment.setArguments(args);

    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    ContextThemeWrapper ctx =
        new ContextThemeWrapper(requireContext(), R.style.TentaTheme_Dialog);
    Bundle args = requireArguments();

    View layout = LayoutInflater.from(ctx).inflate(R.layout.vault_popup_input, null);
    ((TextView) layout.findViewById(R.id.tv_name)).setText(args.getInt(KEY_TITLE));
    ((TextInputLayout) layout.findViewById(R.id.holder_input)).setHint(getString(args.getInt(KEY_LABEL)));
    TextInputEditText etName = layout.findViewById(R.id.et_name);
    String initialValue = args.getString(KEY_INITIAL_VALUE);
    if (initialValue != null) {
      etName.setText(initialValue);
      // The cursor is placed at the end of the initial text.
      etName.setSelection(initialValue.length());
    }

    AlertDialog dialog = new AlertDialog.Builder(ctx)
        .setView(layout)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.save, null)
        .create();
    // the click listener is set here so the dialog stays open when a required value is empty
    dialog.setOnShowListener(new DialogInterface.OnShowListener() {
      @Override
      public void onShow(DialogInterface d) {
        // getButton returns the button only after the dialog is shown, so the lookup happens
        // inside onShow.
        Button save = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        save.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            String text = etName.getText().toString();
            // The emptiness check is exact, so text made only of spaces counts as a value.
            if (args.getBoolean(KEY_REQUIRED) && text.isEmpty()) {
              return;
            }
            // The callback runs before dismiss, so the dialog is still showing while the callback
            // handles the text.
            callback.onTextInputted(InputDialog.this, text, args.getParcelable(KEY_EXTRA));
            dialog.dismiss();
          }
        });
      }
    });

    return dialog;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public interface Callback {
    void onTextInputted(InputDialog dialog, String text, Parcelable extra);
  }

}
