/*
 * Shows a bottom-sheet confirmation with an optional icon, a title, a body, a positive button and
 * an optional negative button. Their content is stored in the argument bundle by newInstance and
 * bound to views in onViewCreated. A TentaDialogListener hears of a positive or negative click or
 * a dismissal. A click or a cancel clears the listener, so the dismissal that follows reports
 * nothing more. Chained setters add a handler for links in the body and an emphasized theme.
 */
package com.torbelix.android.fragments.main;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.torbelix.android.core.R;
import com.torbelix.android.fragments.dialogs.BottomSheetDialog;
import com.torbelix.android.fragments.dialogs.BottomSheetFragment;
import com.torbelix.android.logic.TentaDialogListener;
import com.torbelix.android.utils.UIUtils;

import org.apache.commons.lang3.StringUtils;

public class ConfirmBottomFragment extends BottomSheetFragment {


   /*= Constants =============================================*/

   private static final String ARG_TITLE    = "ConfirmBS.Title";
   /**
    * Argument keys read back in onViewCreated.
    */
   private static final String ARG_BODY     = "ConfirmBS.Body";
   private static final String ARG_POSITIVE = "ConfirmBS.Positive";
   private static final String ARG_NEGATIVE = "ConfirmBS.Negative";
   private static final String ARG_ICON     = "ConfirmBS.Icon";


   /*= Interfaces ============================================*/

   @FunctionalInterface
   public interface DialogLinkHandler {
      /**
       * Receives this fragment together with the tapped view and link span.
       */
      void onClick(final ConfirmBottomFragment frg, final View widget, final URLSpan span);
   }


   /***********************************************************
    **             =   P  U  B  L  I  C   =                  *
    ***********************************************************/

   public static ConfirmBottomFragment newInstance (final String title, final CharSequence body, final String positiveText, final String negativeText) {
      // Icon 0 means no icon; onViewCreated hides the image view for it.
      return newInstance(title, body, positiveText, negativeText, 0);
   }

   public static ConfirmBottomFragment newInstance (final String title, final CharSequence body, final String positiveText, final String negativeText, final int iconRes) {
      final ConfirmBottomFragment frg = new ConfirmBottomFragment();

      // The layout must contain every view id that onViewCreated looks up.
      frg.setContentLayout(R.layout.fr_confirm_content);

      final var args = new Bundle();
      args.putString(ARG_TITLE, title);
      args.putCharSequence(ARG_BODY, body);
      args.putString(ARG_POSITIVE, positiveText);
      args.putString(ARG_NEGATIVE, negativeText);
      args.putInt(ARG_ICON, iconRes);
      frg.setArguments(args);
      return frg;
   }

   @Override
   public void setArguments (@Nullable Bundle args) {
      // A null bundle is ignored, keeping any arguments already set.
      if ( args == null ) return;

      // New keys are merged into the bundle from ensureArguments instead of replacing it, so keys
      // set earlier survive.
      final Bundle fragmentArgs = ensureArguments();
      fragmentArgs.putAll(args);
      super.setArguments(fragmentArgs);
   }

   /**
    * emphasized chooses between the emphasized and plain confirm styles.
    */
   @Override
   public int getTheme () { return emphasized ? R.style.TentaTheme_BottomSheetDialog_Confirm_Emphasized : R.style.TentaTheme_BottomSheetDialog_Confirm; }

   @Override
   public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      final Bundle args = requireArguments();

      // Set icon
      final AppCompatImageView hImage = view.findViewById(R.id.dialog_icon);
      final int icon = args.getInt(ARG_ICON);
      hImage.setImageResource(icon);
      // Icon 0 hides the image view; any other id shows it.
      hImage.setVisibility(icon == 0 ? View.GONE : View.VISIBLE);

      // Set title
      final AppCompatTextView hTitle = view.findViewById(R.id.dialog_title);
      hTitle.setText(args.getString(ARG_TITLE));

      // Set body
      final AppCompatTextView hBody = view.findViewById(R.id.dialog_body);
      hBody.setText(args.getCharSequence(ARG_BODY));
      // The link handler is applied only here, so it must be set before the view is created to
      // take effect on that view.
      if ( linkHandler != null ) {
         UIUtils.linkify(hBody, (widget, span) -> linkHandler.onClick(this, widget, span));
      }

      // Set Positive button
      final Button btnPositive = view.findViewById(R.id.btn_positive);
      btnPositive.setText(args.getString(ARG_POSITIVE));
      // Both buttons share onClicked, which tells them apart by view id.
      btnPositive.setOnClickListener(this::onClicked);

      // Set Negative button
      final Button btnNegative = view.findViewById(R.id.btn_negative);
      final String sNegative = args.getString(ARG_NEGATIVE);
      // Null, empty or whitespace-only text such as "  " hides the negative button and leaves it
      // without a click listener.
      if ( StringUtils.isBlank(sNegative) ) {
         btnNegative.setVisibility(View.GONE);
      } else {
         btnNegative.setText(sNegative);
         btnNegative.setVisibility(View.VISIBLE);
         btnNegative.setOnClickListener(this::onClicked);
      }

      toggleHandle(false);
   }

   @Override
   public void onDismiss (@NonNull DialogInterface dialog) {
      super.onDismiss(dialog);

      // The listener is already null after a click or cancel, so only a dismissal without either
      // reaches onDismissed here.
      if ( listener != null ) listener.onDismissed(this);
   }

   @Override
   public void dismiss () {
      final var dialog = getDialog();
      // A BottomSheetDialog closes with its animation; any other dialog, or none, uses the default
      // dismiss.
      if ( dialog instanceof BottomSheetDialog ) {
         ((BottomSheetDialog)dialog).dismissWithAnimation();
      } else {
         super.dismiss();
      }
   }

   @Override
   public void onCancel (@NonNull DialogInterface dialog) {
      super.onCancel(dialog);

      if ( listener != null ) {
         listener.onDismissed(this);
         // Cleared so the dismissal that follows a cancel does not report onDismissed again.
         listener = null;
      }
   }

   /**
    * Returns this fragment so setters can be chained after newInstance.
    */
   public ConfirmBottomFragment setListener (final TentaDialogListener listener) {
      this.listener = listener;
      return this;
   }

   public ConfirmBottomFragment setLinkHandler (final DialogLinkHandler linkHandler) {
      this.linkHandler = linkHandler;
      return this;
   }

   public ConfirmBottomFragment setEmphasized (final boolean emphasized) {
      this.emphasized = emphasized;
      return this;
   }


   /***********************************************************
    **         =   M  I  S  C   M  E  T  H  O  D  S   =      *
    ***********************************************************/

   public ConfirmBottomFragment() {
      // Cancelable, so back presses or touches outside the sheet can cancel it and reach onCancel.
      setCancelable(true);
   }

   private void onClicked(final View v) {
      if ( listener != null ) {
         final int id = v.getId();
         if ( id == R.id.btn_positive ) {
            listener.onPositiveClicked(this);
         } else if ( id == R.id.btn_negative ) {
            listener.onNegativeClicked(this);
         }
         // Cleared even for an unrecognized id, so the onDismiss that follows dismiss() reports
         // nothing.
         listener = null;
      }
      // Dismisses whether or not a listener was set.
      dismiss();
   }


   /***********************************************************
    **        =   I  N  S  T   V   A  R  S       =           *
    ***********************************************************/

   private TentaDialogListener listener;
   private DialogLinkHandler   linkHandler;
   private boolean             emphasized;
}
