/*
 * An OverlayFragment base that puts the subclass's content into a scrollable bottom sheet with an
 * optional handle, and animates it in and out with a slide plus a background fade. The handle is
 * shown only when the arguments hold an icon id; a handle tint from the arguments that resolves to
 * a transparent color also moves the scroller down. The two constructor flags go straight to the
 * OverlayFragment constructor, and the transitions are fixed there too.
 */
package com.torbelix.android.fragments.dialogs;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.transition.Slide;
import androidx.transition.TransitionSet;
import androidx.transition.Visibility;

import com.torbelix.android.core.R;
import com.torbelix.android.utils.anim.BackgroundAlphaTransition;

public abstract class BottomSheetOverlayFragment extends OverlayFragment {

    /**
     * Same key strings as in BottomSheetFragment, so handle arguments written for one are read the
     * same way by the other.
     */
    protected static final String ARG_HANDLE_BACKGROUND = "dialog_handle_background_res";
    protected static final String ARG_HANDLE_ICON = "dialog_handle_icon_res";


    public BottomSheetOverlayFragment(final boolean isCancelable, final boolean dismissOnWindowTouch) {
        super(isCancelable, dismissOnWindowTouch);
        // Enter and return transitions are set once, in the constructor.
        setEnterTransition(new BottomSheetTransition(Visibility.MODE_IN));
        setReturnTransition(new BottomSheetTransition(Visibility.MODE_OUT));
    }


    @Override
    protected final View createView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container) {
        // Final so every subclass's content passes through the sheet wrapper.
        return wrapContent(super.createView(inflater, container));
    }


    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    private View wrapContent(View content) {
        Context context = new ContextThemeWrapper(requireContext(), getThemeResource());
        View sheet = View.inflate(context, R.layout.bottom_sheet_overlay, null);
        NestedScrollView scroller = sheet.findViewById(R.id.bottom_sheet_scroller);

        // WRAP_CONTENT height lets the content grow past the scroller's height so that it can
        // scroll.
        scroller.addView(content, new ViewGroup.LayoutParams(MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        AppCompatImageView handle = sheet.findViewById(R.id.bottomsheet_handle);
        Bundle args = ensureArguments();
        // The icon id alone decides whether there is a handle; the tint is looked at only when an
        // icon is set.
        int iconId = args.getInt(ARG_HANDLE_ICON);
        if (iconId != 0) {
            int colorId = args.getInt(ARG_HANDLE_BACKGROUND);
            if (colorId != 0) {
                int color = getResources().getColor(colorId);
                handle.setBackgroundTintList(ColorStateList.valueOf(color));
                // A resolved color of 0 is fully transparent; in that case the icon is fitted to
                // the center and the scroller gets a top margin from bottomsheet_top_offset_clear.
                // The cast assumes the scroller's parent in the layout is a FrameLayout.
                if (color == 0) {
                    handle.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    ((FrameLayout.LayoutParams) scroller.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.bottomsheet_top_offset_clear);
                }
            }
            setHandleIcon(handle, iconId);
            // Top padding equal to the handle size keeps the start of the content below the
            // handle.
            scroller.setPadding(0, getResources().getDimensionPixelSize(R.dimen.bottomsheet_handle_size), 0, 0);
        } else { // no iconId -> no handle
            handle.setVisibility(View.GONE);
        }
        return sheet;
    }


    protected void setHandleIcon(final AppCompatImageView handle, @DrawableRes int iconId) {
        if (iconId != 0) {
            handle.setImageResource(iconId);
        }
    }


    protected void toggleHandle(boolean show) {
        ((AppCompatImageView) requireView().findViewById(R.id.bottomsheet_handle)).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Runs a bottom slide on the sheet and handle together with a background alpha change on the
     * container.
     */
    private final static class BottomSheetTransition extends TransitionSet {

        public BottomSheetTransition(int mode) {
            // Entering takes 300 ms and leaving 250 ms.
            final boolean in = (mode == Visibility.MODE_IN);
            final Slide transition = new Slide(Gravity.BOTTOM);
            transition.setMode(mode);

            // Excluding the sheet and handle from the alpha transition confines the fade to the
            // container's own background.
            setOrdering(ORDERING_TOGETHER)
                    .setDuration(in ? 300 : 250)
                    .addTransition(transition
                            .addTarget(R.id.bottom_sheet)
                            .addTarget(R.id.bottomsheet_handle)
                    )
                    .addTransition(new BackgroundAlphaTransition(mode)
                            .addTarget(R.id.bottom_sheet_container)
                            .excludeChildren(R.id.bottom_sheet, true)
                            .excludeChildren(R.id.bottomsheet_handle, true));
        }
    }
}
