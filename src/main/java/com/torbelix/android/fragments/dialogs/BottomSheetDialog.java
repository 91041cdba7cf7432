/*
 * An AvastDialog that shows its content as a MotionLayout sheet, slid in after start and closed by
 * animating to its collapsed state. cancel and dismissWithAnimation collapse the sheet when one is
 * present, and a transition listener installed shortly after attach dismisses the dialog once the
 * collapsed state is reached. An optional tap detector on the sheet container collapses it as
 * well; whether it is installed comes from setCanceledOnTouchOutside or, if that was never called,
 * from the theme's windowCloseOnTouchOutside.
 */
package com.torbelix.android.fragments.dialogs;

import android.content.Context;
import android.content.res.TypedArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.constraintlayout.motion.widget.TransitionAdapter;
import androidx.core.view.GestureDetectorCompat;

import com.torbelix.android.core.R;

public class BottomSheetDialog extends AvastDialog {

    /**
     * Own copies of the flags, kept next to those in AvastDialog.
     */
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * True once canceledOnTouchOutside holds a value, either set explicitly or read from the
     * theme; until then the theme is consulted.
     */
    private boolean canceledOnTouchOutsideSet;


    public BottomSheetDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
    }


    public BottomSheetDialog(@NonNull Context context) {
        // Uses the theme's bottomSheetDialogTheme attribute when defined, otherwise
        // TentaTheme_BottomSheetDialog.
        this(context, getThemeResId(context, R.attr.bottomSheetDialogTheme, R.style.TentaTheme_BottomSheetDialog));
    }


    @Override
    public void setContentView(@LayoutRes int layoutResID) {
        throw new IllegalArgumentException("for best results you should create the view in your fragment!");
    }


    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        if (cancelable != flag) {
            cancelable = flag;
        }
    }


    @Override
    public void setCanceledOnTouchOutside(boolean cancel) {
        super.setCanceledOnTouchOutside(cancel);
        if (cancel && !cancelable) {
            cancelable = true;
        }
        canceledOnTouchOutside = cancel;
        canceledOnTouchOutsideSet = true;
    }


    @Override
    protected void onStart() {
        super.onStart();
        MotionLayout sheet = findViewById(R.id.bottom_sheet_container);
        if (sheet != null) {
            // After 100 ms the sheet runs its transition to the end state, which animates it into
            // view.
            sheet.postDelayed(sheet::transitionToEnd, 100);
        }
    }


    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        MotionLayout sheet = findViewById(R.id.bottom_sheet_container);
        if (sheet == null) {
            return;
        }
        // The listener that dismisses after a collapse is always installed; outside-tap handling
        // only when closing on outside touch is enabled, either explicitly or by the theme.
        sheet.postDelayed(() -> setupOutside(sheet), 100);
    }


    /**
     * Without a sheet the dialog closes at once; with one it only collapses, and the dismissal
     * comes from the transition listener installed by setupOutside.
     */
    public void dismissWithAnimation() {
        MotionLayout sheet = findViewById(R.id.bottom_sheet_container);
        if (sheet == null) {
            super.dismiss();
        } else {
            sheet.transitionToState(R.id.bottomsheet_collapsed);
        }
    }


    /**
     * With no sheet this falls back to AvastDialog.cancel, which checks its cancelable flag;
     * otherwise the collapse leads to dismissal through the transition listener.
     */
    @Override
    public void cancel() {
        MotionLayout sheet = findViewById(R.id.bottom_sheet_container);
        if (sheet == null) {
            super.cancel();
        } else {
            sheet.transitionToState(R.id.bottomsheet_collapsed);
        }
    }


    private void setupOutside(final MotionLayout container) {
        // Replaces any transition listener already on the container; the qualified super call
        // reaches Dialog.dismiss from inside the anonymous class.
        container.setTransitionListener(new TransitionAdapter() {
            @Override
            public void onTransitionCompleted(final MotionLayout motionLayout, final int currentId) {
                if (currentId == R.id.bottomsheet_collapsed) {
                    BottomSheetDialog.super.dismiss();
                }
            }
        });
        // The collapse-then-dismiss listener above is installed even when outside taps are not
        // meant to close the dialog.
        if (!shouldWindowCloseOnTouchOutside()) {
            return;
        }
        GestureDetector.SimpleOnGestureListener listener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(final MotionEvent e) {
                // Returning true marks the tap as handled.
                container.transitionToState(R.id.bottomsheet_collapsed);
                return true;
            }
        };
        final GestureDetectorCompat gdc = new GestureDetectorCompat(getContext(), listener);
        // The touch listener reports the event as consumed whenever the gesture detector handles
        // it.
        container.setOnTouchListener((v, event) -> gdc.onTouchEvent(event));
    }


    @Override
    protected View getAccessibilityContent(final View container) {
        // The accessibility delegate goes on the card inside the sheet instead of the whole
        // full-screen container.
        return container.findViewById(R.id.bottom_sheet);
    }


    private boolean shouldWindowCloseOnTouchOutside() {
        if (!canceledOnTouchOutsideSet) {
            // The theme value is read once, defaulting to true, and cached by setting the flag; a
            // later setCanceledOnTouchOutside call overwrites the cached value.
            TypedArray a = getContext().obtainStyledAttributes(new int[]{android.R.attr.windowCloseOnTouchOutside});
            canceledOnTouchOutside = a.getBoolean(0, true);
            a.recycle();
            canceledOnTouchOutsideSet = true;
        }
        return canceledOnTouchOutside;
    }


    /**
     * A full-screen window lets the sheet container cover the screen, so taps outside the card
     * still land on it.
     */
    @Override
    public boolean isFullscreen() {
        return true;
    }


    @Override
    public boolean isNoTitle() {
        return true;
    }
}
