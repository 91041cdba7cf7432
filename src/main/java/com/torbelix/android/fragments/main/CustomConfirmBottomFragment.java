/*
 * Shows a bottom-sheet confirmation whose content is any layout given by resource id. It stores
 * the ids of the positive and negative buttons in the argument bundle, and onViewCreated wires
 * whichever of those views exist to one click handler. The listener rules match
 * ConfirmBottomFragment: a click or a cancel clears it, so the dismissal that follows reports
 * nothing more. Unlike there, setListener returns nothing and the theme is fixed.
 */
package com.torbelix.android.fragments.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.BottomSheetDialog;
import com.torbelix.android.fragments.dialogs.BottomSheetFragment;
import com.torbelix.android.logic.TentaDialogListener;

public class CustomConfirmBottomFragment extends BottomSheetFragment {


   /*= Constants =============================================*/

   private static final String ARG_POSITIVE = "ConfirmBS.PositiveId";
   /**
    * Argument keys for the view ids of the two buttons.
    */
   private static final String ARG_NEGATIVE = "ConfirmBS.NegativeId";


   /***********************************************************
    **             =   P  U  B  L  I  C   =                  *
    ***********************************************************/

   public static CustomConfirmBottomFragment newInstance (final int contentRes) {
      // The default ids are the layout's btn_positive and btn_negative.
      return newInstance(contentRes, R.id.btn_positive, R.id.btn_negative);
   }

   /**
    * The ids are not checked against the layout here; views that are missing are skipped in
    * onViewCreated.
    */
   public static CustomConfirmBottomFragment newInstance (final int contentRes, final int positiveBtnId, final int negativeBtnId) {
      final CustomConfirmBottomFragment frg = new CustomConfirmBottomFragment();

      frg.setContentLayout(contentRes);

      final var args = new Bundle();
      args.putInt(ARG_POSITIVE, positiveBtnId);
      args.putInt(ARG_NEGATIVE, negativeBtnId);
      frg.setArguments(args);
      return frg;
   }

   @Override
   public void setArguments (@Nullable Bundle args) {
      // A null bundle is ignored, keeping earlier arguments.
      if ( args == null ) return;

      // Merges into the existing argument bundle, so keys set before stay in place.
      final Bundle fragmentArgs = ensureArguments();
      fragmentArgs.putAll(args);
      super.setArguments(fragmentArgs);
   }

   @Override
   public int getTheme () { return R.style.TentaTheme_BottomSheetDialog_Confirm; }

   @Override
   public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      final Bundle args = requireArguments();

      // Set Positive button
      final Button btnPositive = view.findViewById(args.getInt(ARG_POSITIVE));
      // Null when the layout has no view with that id, so a layout with one button or none still
      // works.
      if ( btnPositive != null ) {
         btnPositive.setOnClickListener(this::onClicked);
      }

      // Set Negative button
      final Button btnNegative = view.findViewById(args.getInt(ARG_NEGATIVE));
      if ( btnNegative != null ) {
         btnNegative.setOnClickListener(this::onClicked);
      }

      toggleHandle(false);
   }

   @Override
   public void onDismiss (@NonNull DialogInterface dialog) {
      super.onDismiss(dialog);

      // Reached only when no click or cancel has cleared the listener first.
      if ( listener != null ) listener.onDismissed(this);
   }

   @Override
   public void dismiss () {
      final var dialog = getDialog();
      if ( dialog instanceof BottomSheetDialog ) {
         ((BottomSheetDialog)dialog).dismissWithAnimation();
      } else {
         super.dismiss();
      }
   }

   @Override
   public void onCancel (@NonNull DialogInterface dialog) {
      super.onCancel(dialog);

      if ( listener != null ) listener.onDismissed(this);
      // Cleared so the dismissal that follows does not report again.
      listener = null;
   }

   /**
    * Returns void, so unlike the other fragment this call cannot be chained.
    */
   public void setListener (final TentaDialogListener listener) { this.listener = listener; }


   /***********************************************************
    **         =   M  I  S  C   M  E  T  H  O  D  S   =      *
    ***********************************************************/

   public CustomConfirmBottomFragment() {
      setCancelable(true);
   }

   private void onClicked(final View v) {
      if ( listener != null ) {
         final int id = v.getId();
         // This compares against the positive and negative ids passed to newInstance.
         final Bundle args = requireArguments();
         // The positive id is checked first. If both ids are equal, e.g. both 42, a click on that
         // view reports positive only.
         if ( id == args.getInt(ARG_POSITIVE) ) {
            listener.onPositiveClicked(this);
         } else if ( id == args.getInt(ARG_NEGATIVE) ) {
            listener.onNegativeClicked(this);
         }
         // Cleared so the onDismiss triggered by dismiss() below does not also report onDismissed.
         listener = null;
      }
      dismiss();
   }


   /***********************************************************
    **        =   I  N  S  T   V   A  R  S       =           *
    ***********************************************************/

   private TentaDialogListener listener;
}
