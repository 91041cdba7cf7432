/*
 * Shows a bottom sheet with a progress title, an optional "please wait" subtitle and an animated
 * handle icon, which the user cannot dismiss. The factory methods create the sheet with the
 * progress content layout and store the title, the subtitle flag and the icon resource in its
 * argument bundle. onViewCreated reads the title and subtitle flag back to fill the layout.
 * setHandleIcon replaces an icon value of 0 with a spinning loader.
 */
package com.torbelix.android.fragments.main;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.BottomSheetFragment;
import com.torbelix.android.utils.TentaImageUtils;

public class ProgressBottomFragment extends BottomSheetFragment {

  /* bundle keys for arguments */
  private static final String ARG_TITLE_RES = "ProgressBS.Title";
  private static final String ARG_SHOW_PLEASE_WAIT = "ProgressBS.PLEASE_WAIT";


  /* Constructor */

  public ProgressBottomFragment() {
    super();
    // Turning off cancel means back presses and outside touches do not close the sheet, so the
    // caller has to dismiss it.
    setCancelable(false);
  }

  /* Factory methods */

  public static ProgressBottomFragment newInstance(final String title) {
    return ProgressBottomFragment.newInstance(title, true, 0);
  }

  public static ProgressBottomFragment newInstance(final String title, final Boolean showPleaseWait) {
    return ProgressBottomFragment.newInstance(title, showPleaseWait, 0);
  }

  public static ProgressBottomFragment newInstance(final String title, @DrawableRes final int handleIcon) {
    return ProgressBottomFragment.newInstance(title, true, handleIcon);
  }

  /**
   * The three shorter factories call this one, with true for the subtitle and 0 for the handle
   * icon when those are not given.
   */
  public static ProgressBottomFragment newInstance(final String title, final Boolean showPleaseWait, @DrawableRes final int handleIcon) {
    ProgressBottomFragment fragment = new ProgressBottomFragment();
    fragment.setContentLayout(R.layout.fr_progress_content);
    fragment.ensureArguments().putString(ARG_TITLE_RES, title);
    fragment.ensureArguments().putBoolean(ARG_SHOW_PLEASE_WAIT, showPleaseWait);
    fragment.ensureArguments().putInt("dialog_handle_icon_res", handleIcon);
    return fragment;
  }


  @Override
  public void setArguments(@Nullable Bundle args) {
    // A null bundle is ignored, so the values the factory stored are kept.
    if (args == null) {
      return;
    }
    // Incoming keys are merged into the existing bundle instead of replacing it; a key present in
    // both takes the incoming value.
    Bundle bundle = ensureArguments();
    bundle.putAll(args);
    super.setArguments(bundle);
  }

  @Override
  public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    Bundle args = requireArguments();
    // INVISIBLE rather than GONE keeps the subtitle's space in the layout, so the sheet is the
    // same height either way.
    view.findViewById(R.id.progress_subtitle).setVisibility(
        args.getBoolean(ARG_SHOW_PLEASE_WAIT) ? View.VISIBLE : View.INVISIBLE);
    ((AppCompatTextView) view.findViewById(R.id.progress_title)).setText(args.getString(ARG_TITLE_RES));
  }

  @Override
  protected void setHandleIcon(final AppCompatImageView handle, @DrawableRes final int handleIcon) {
    // If the animated drawable cannot be applied, the base class gets the original value, which
    // may still be 0.
    if (!TentaImageUtils.setAnimationDrawable(handle, handleIcon == 0 ? R.drawable.spinning_loader : handleIcon, true))
      super.setHandleIcon(handle, handleIcon);
  }
}
