/*
 * Keeps this frame's height equal to its parent's height inside a ConstraintLayout. When attached,
 * it registers a layout-change listener on the parent. Each change in the parent's height is
 * stored in contentHeight, reported to the single registered listener, and written into this
 * view's layout params with constrained height and no bottom constraint. The parent listener is
 * removed on detach, and a listener set later receives the last known height at once.
 */
package com.torbelix.android.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Custom extended {@link FrameLayout} providing automatic height adjustment based on parent height change.
 */
public class WebHolder extends FrameLayout {

    @FunctionalInterface
    public interface WebHolderHeightChangedListener {
        void onHolderHeightChanged(int height);
    }

    /**
     * Holds one listener at a time; setting a new one replaces the old.
     */
    private WebHolderHeightChangedListener holderHeightListener;

    /**
     * Stays 0 until the parent's height first changes while this view is attached.
     */
    private int contentHeight = 0;

    // Listen for changes to the parent's size to resize the controlled view(s) to match the
    // visible area.
    private View.OnLayoutChangeListener parentLayoutListener = new ParentLayoutListener();
    private final class ParentLayoutListener implements OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View view,
                                   int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {

            // Heights come from the parent's edges. For example, old 0..1200 and new 0..800 give
            // 1200 and 800, so contentHeight becomes 800.
            int oldHeight = oldBottom - oldTop;
            int newHeight = bottom - top;

            // Resize only if changed
            if (oldHeight != newHeight) {
                contentHeight = newHeight;

                // The listener hears the new height before the layout params are applied.
                if (holderHeightListener != null) {
                    holderHeightListener.onHolderHeightChanged(contentHeight);
                }

                // setLayoutParams is called even when the same object was changed in place,
                // because it requests a new layout pass.
                ConstraintLayout.LayoutParams updated = getLayoutParams(getLayoutParams());
                setLayoutParams(updated);
            }
        }
    }


    public WebHolder(@NonNull Context context) {
        this(context, null);
    }

    public WebHolder(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WebHolder(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listen for parent resize to match target resize
        ViewGroup parentView = (ViewGroup) getParent();
        // getParent is null when this view has no parent, and then nothing is registered.
        if (parentView != null) {
            parentView.addOnLayoutChangeListener(parentLayoutListener);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        // Removal uses the same listener instance and runs before super, while the parent is still
        // reachable.
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView != null) {
            parentView.removeOnLayoutChangeListener(parentLayoutListener);
        }

        super.onDetachedFromWindow();
    }


    /**
     * Edits existing ConstraintLayout params in place, keeping their other constraints, and
     * otherwise starts from new 0 by 0 params.
     */
    private ConstraintLayout.LayoutParams getLayoutParams(ViewGroup.LayoutParams original) {
        ConstraintLayout.LayoutParams parent;

        if (original instanceof ConstraintLayout.LayoutParams) {
            parent = (ConstraintLayout.LayoutParams) original;
        }
        else {
            parent = new ConstraintLayout.LayoutParams(0, 0);
        }

        //  Constrained height matching the content height, with the bottom constraint removed.
        parent.constrainedHeight = true;
        parent.height = contentHeight;
        // Only the bottom constraint is cleared; any other constraints keep their values.
        parent.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;

        return parent;
    }


    /**
     * Returns 0 until a parent height change has been seen.
     */
    public int getContentHeight() {
        return contentHeight;
    }


    /**
     * A null listener stops notification. A non-null one is called at once when the height is
     * nonzero, so it does not wait for the next parent change.
     */
    public void setHolderHeightListener(WebHolderHeightChangedListener holderHeightListener) {
        this.holderHeightListener = holderHeightListener;

        // Notify of existing height if updated
        if (this.holderHeightListener != null && contentHeight != 0) {
            this.holderHeightListener.onHolderHeightChanged(contentHeight);
        }
    }
}
