/*
 * A dialog fragment base that places its content in a MotionLayout bottom sheet, optionally with a
 * BottomBar built from a menu resource, and shows it in a BottomSheetDialog. The bottom bar menu,
 * handle tint and handle icon are read from the arguments Bundle while the view is wrapped, so
 * they have to be stored before the view is created. After view creation, a parent fragment that
 * implements BottomsheetSetupCallback is given the fragment and its sheet view to configure.
 */
package com.torbelix.android.fragments.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.shape.CornerFamily;
import com.torbelix.android.components.BottomBar;
import com.torbelix.android.core.R;

public abstract class BottomSheetFragment extends AvastDialogFragmentBase {

    /**
     * Argument keys; a missing key reads as 0, which turns the matching feature off.
     */
    protected static final String ARG_DIALOG_BOTTOMBAR = "dialog_bottombar_menu_res";
    protected static final String ARG_HANDLE_BACKGROUND = "dialog_handle_background_res";
    protected static final String ARG_HANDLE_ICON = "dialog_handle_icon_res";


    /**
     * Must be called before the view is created, because wrapContent reads the menu id only then.
     */
    public void addBottomBar(@MenuRes int menuRes) {
        ensureArguments().putInt(ARG_DIALOG_BOTTOMBAR, menuRes);
    }


    @NonNull
    @Override
    public final Dialog onCreateDialog(@Nullable final Bundle savedInstanceState) {
        // The dialog gets the style returned by getTheme() rather than one resolved from a theme
        // attribute.
        BottomSheetDialog dialog = new BottomSheetDialog(requireContext(), getTheme());
        // Same order as in the base class: setCancelable last so the final state equals
        // isCancelable().
        dialog.setCanceledOnTouchOutside(isCancelable());
        dialog.setCancelable(isCancelable());
        return dialog;
    }


    @Override
    protected View wrapContent(final View view) {
        // A missing bottom bar key yields 0, which selects the plain sheet layout.
        return wrapInMotionLayout(ensureArguments().getInt(ARG_DIALOG_BOTTOMBAR), view);
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The callback receives requireView(), which is the wrapped sheet root and not the bare
        // content.
        if (getParentFragment() instanceof BottomSheetFragment.BottomsheetSetupCallback) {
            ((BottomSheetFragment.BottomsheetSetupCallback) getParentFragment()).setupBottomsheet(this, requireView());
        }
    }


    private View wrapInMotionLayout(int bottomBarMenu, View view) {
        // Inflating through a wrapper with getTheme() styles the sheet like the dialog.
        Context context = new ContextThemeWrapper(requireContext(), getTheme());
        int layout = (bottomBarMenu != 0) ? R.layout.bottom_sheet_with_bottombar : R.layout.bottom_sheet;
        MotionLayout sheet = (MotionLayout) View.inflate(context, layout, null);
        MaterialCardView cardView = sheet.findViewById(R.id.bottom_sheet);
        //If running on Lollipop MR1 or older, provide a sensible Background
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            // Cut corners of size 0 make the bottom corners square, so only the top corners keep
            // their rounded shape.
            cardView.setShapeAppearanceModel(
                    cardView.getShapeAppearanceModel().toBuilder()
                            .setBottomLeftCorner(CornerFamily.CUT, 0f)
                            .setBottomRightCorner(CornerFamily.CUT, 0f)
                            .build());
        } else {
            cardView.setBackgroundColor(requireContext().getResources().getColor(R.color.color_surface));
        }

        cardView.addView(view, new ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT));
        // Only the layout with a bottom bar contains this view; in the plain layout the lookup
        // returns null and population is skipped.
        BottomBar bb = sheet.findViewById(R.id.bottom_bar);
        if (bb != null) {
            bb.populate(bottomBarMenu);
        }

        AppCompatImageView handle = sheet.findViewById(R.id.bottomsheet_handle);
        Bundle args = ensureArguments();
        // The handle keeps its default background unless a nonzero color resource was stored.
        @ColorRes int colorId = args.getInt(ARG_HANDLE_BACKGROUND);
        if (colorId != 0) {
            handle.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(colorId)));
        }
        @DrawableRes int iconId = args.getInt(ARG_HANDLE_ICON);
        setHandleIcon(handle, iconId);

        return sheet;
    }


    protected void setHandleIcon(final AppCompatImageView handle, @DrawableRes int iconId) {
        if (iconId != 0) {
            handle.setImageResource(iconId);
        }
    }


    /**
     * GONE removes the handle from layout entirely instead of leaving empty space.
     */
    protected void toggleHandle(boolean show) {
        ((AppCompatImageView) requireView().findViewById(R.id.bottomsheet_handle)).setVisibility(show ? View.VISIBLE : View.GONE);
    }


    /**
     * Implemented by a parent fragment that wants to adjust the sheet once its view exists.
     */
    public interface BottomsheetSetupCallback {

        void setupBottomsheet(final BottomSheetFragment dialog, final View view);
    }
}
