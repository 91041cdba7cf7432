/*
 * Draws one divider drawable across the bottom edge of the attached RecyclerView child at a chosen
 * adapter position, without changing item layout. The drawable comes from the theme's list divider
 * at construction and can be replaced. The position defaults to 0. Both are read on every draw
 * pass.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws the divider over the bottom edge of the item at the chosen adapter position.
 */
public class TopItemDecoration extends RecyclerView.ItemDecoration {

    private final Rect bounds = new Rect();
    /**
     * Taken from the theme's android.R.attr.listDivider unless replaced through setDrawable; while
     * it is null nothing is drawn.
     */
    private Drawable divider;
    private int positionToDecorate = 0;

    public TopItemDecoration(final Context context) {
        final TypedArray typedArray = context.obtainStyledAttributes(new int[] {android.R.attr.listDivider});
        divider = typedArray.getDrawable(0);
        typedArray.recycle();
    }

    public void setPositionToDecorate(final int positionToDecorate) {
        this.positionToDecorate = positionToDecorate;
    }

    public void setDrawable(final Drawable drawable) {
        divider = drawable;
    }

    @Override
    public void getItemOffsets(@NonNull final Rect outRect, @NonNull final View view, final RecyclerView parent,
        @NonNull final RecyclerView.State state) {
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The divider is drawn over the decorated item's bottom edge, so no item gets an
        // inset.
        outRect.set(0, 0, 0, 0);
    }

    @Override
    public void onDrawOver(@NonNull final Canvas c, @NonNull final RecyclerView parent, @NonNull final RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if ((layoutManager != null) && (divider != null)) {
            c.save();
            final int left;
            final int right;
            // With clip-to-padding on, the divider spans only the content width and the canvas is
            // clipped so a partly scrolled item cannot paint into the padding; otherwise it spans
            // the full width.
            if (parent.getClipToPadding()) {
                left = parent.getPaddingLeft();
                right = parent.getWidth() - parent.getPaddingRight();
                c.clipRect(left, parent.getPaddingTop(), right, parent.getHeight() - parent.getPaddingBottom());
            } else {
                left = 0;
                right = parent.getWidth();
            }

            final int childCount = parent.getChildCount();
            // Only attached children are scanned, so nothing is drawn while the chosen position is
            // off screen; the save/restore pair undoes the clip for later drawing.
            for (int i = 0; i < childCount; ++i) {
                final View child = parent.getChildAt(i);
                if (parent.getChildAdapterPosition(child) == positionToDecorate) {
                    parent.getDecoratedBoundsWithMargins(child, bounds);
                    // Adding translationY keeps the divider on the item while it animates; e.g.
                    // bounds.bottom 200, translationY 10.4 and intrinsic height 2 give bottom 210
                    // and top 208.
                    int bottom = bounds.bottom + Math.round(child.getTranslationY());
                    int top = bottom - divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
            c.restore();
        }
    }
}
