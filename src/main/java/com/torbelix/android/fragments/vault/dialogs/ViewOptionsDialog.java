/*
 * Lets the user change one part of the list's ViewOptions: either the display mode, or the sort
 * field and direction. The type argument selects the dialog, and the current options decide which
 * rows start checked. On confirm, a new ViewOptions copies the unchanged fields from the original
 * and fills the changed ones from the checked positions. Positions map to enum constants through
 * values(), so each string array's order must match the order of its enum's constants. The
 * callback lives in a field and must be set again after the fragment is recreated.
 */
package com.torbelix.android.fragments.vault.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.vault.MediaListAdapter;

public class ViewOptionsDialog extends DialogFragment {

  /**
   * These are the only two values the switch in onCreateDialog handles.
   */
  public static final int TYPE_VIEW_AS = 0;
  public static final int TYPE_SORT_BY = 1;

  private static final String KEY_TYPE = "VOD.Type";
  private static final String KEY_VIEW_OPTIONS = "VOD.Options";

  private Callback callback;

  public static ViewOptionsDialog newInstance(int type, MediaListAdapter.ViewOptions viewOptions, Callback callback) {
    ViewOptionsDialog fragment = new ViewOptionsDialog();
    fragment.callback = callback;

    Bundle args = new Bundle();
    args.putInt(KEY_TYPE, type);
    args.putParcelable(KEY_VIEW_OPTIONS, viewOptions);
    fragment.setArguments(args);

    return fragment;
  }

  @NonNull
  @Override
  public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
    int dialogType = getArguments().getInt(KEY_TYPE);
    ContextThemeWrapper ctx =
        new ContextThemeWrapper(getContext(), R.style.TentaTheme_Dialog);
    MediaListAdapter.ViewOptions viewOptions = getArguments().getParcelable(KEY_VIEW_OPTIONS);
    switch (dialogType) {
      case TYPE_VIEW_AS:
        return createViewAsDialog(ctx, viewOptions);
      case TYPE_SORT_BY:
        return createSortByDialog(ctx, viewOptions);
    }

    // Any type other than TYPE_VIEW_AS and TYPE_SORT_BY ends here and throws.
    throw new RuntimeException("Forgot to implement a dialog type");
  }

  private Dialog createViewAsDialog(Context ctx, MediaListAdapter.ViewOptions viewOptions) {
    // The preselected row is the current mode's ordinal, so a mode with ordinal 1 checks the
    // second row. A null choice listener lets a tap change the checked row without closing the
    // dialog.
    AlertDialog alert = new AlertDialog.Builder(ctx)
        .setTitle(R.string.mv_folder_viewas)
        .setSingleChoiceItems(R.array.mv_folder_viewas_options, viewOptions.viewAs.ordinal(), null)
        .setNegativeButton(android.R.string.cancel, null)
        .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
              // The checked position is read on confirm and used as an index into ViewAs.values().
              int viewAs = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
              callback.onViewOptionsChanged(new MediaListAdapter.ViewOptions(MediaListAdapter.ViewAs.values()[viewAs],
                  viewOptions.sortBy, viewOptions.sortDirection));
            }
          }
        })
        .create();

    return alert;
  }

  private Dialog createSortByDialog(Context ctx, MediaListAdapter.ViewOptions viewOptions) {
    // The row layout is taken from the alert dialog style so these lists match the built-in choice
    // rows, with the platform single-choice layout as a fallback. The TypedArray is recycled once
    // the id has been read.
    TypedArray a = ctx.obtainStyledAttributes(null, R.styleable.AlertDialog, org.xwalk.core.R.attr.alertDialogStyle, 0);
    // index 7: the dialog theme's single-choice item layout
    int itemLayoutId = a.getResourceId(7, android.R.layout.select_dialog_singlechoice);
    a.recycle();

    View customSortView = LayoutInflater.from(ctx).inflate(R.layout.vault_folder_sortby, null);
    final ListView lvField = customSortView.findViewById(R.id.lv_field);
    // Single choice mode is needed for setItemChecked and getCheckedItemPosition to keep track of
    // one selected row.
    lvField.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    ArrayAdapter<String> adapterField = new ArrayAdapter<>(ctx, itemLayoutId,
        android.R.id.text1, getResources().getStringArray(R.array.mv_folder_sortby_fields));
    lvField.setAdapter(adapterField);
    lvField.setItemChecked(viewOptions.sortBy.ordinal(), true);

    final ListView lvDirection = customSortView.findViewById(R.id.lv_direction);
    lvDirection.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    ArrayAdapter<String> adapterDirection = new ArrayAdapter<>(ctx, itemLayoutId,
        android.R.id.text1, getResources().getStringArray(R.array.mv_folder_sortby_directions));
    lvDirection.setAdapter(adapterDirection);
    lvDirection.setItemChecked(viewOptions.sortDirection.ordinal(), true);

    AlertDialog dialog = new AlertDialog.Builder(ctx)
        .setTitle(R.string.mv_folder_sortby)
        .setNegativeButton(android.R.string.cancel, null)
        .setView(customSortView)
        .setPositiveButton(R.string.done, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (callback != null) {
              // Positions map back by ordinal, so field row 2 and direction row 0 give
              // SortBy.values()[2] and SortDirection.values()[0].
              int sortBy = lvField.getCheckedItemPosition();
              int sortDirection = lvDirection.getCheckedItemPosition();
              callback.onViewOptionsChanged(new MediaListAdapter.ViewOptions(viewOptions.viewAs,
                  MediaListAdapter.SortBy.values()[sortBy], MediaListAdapter.SortDirection.values()[sortDirection]));
            }
          }
        }).create();

    return dialog;
  }

  public void setCallback(Callback callback) {
    this.callback = callback;
  }

  public interface Callback {
    void onViewOptionsChanged(MediaListAdapter.ViewOptions viewOptions);
  }

}
