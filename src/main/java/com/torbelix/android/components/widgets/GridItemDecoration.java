/*
 * Draws the theme's list divider over the bottom and right edges of the RecyclerView's children.
 * Each child is compared with the next child in layout order to decide which edges border a
 * neighbour. Offsets are zero, so the dividers are drawn inside the items' own bounds.
 * Translations are added so the lines follow animated items.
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

import org.apache.commons.lang3.ArrayUtils;

public class GridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final int dividerSize;
    private final int threshold;
    private final int[] skipAdapterPositions;
    /**
     * Scratch fields that are overwritten for each child in onDrawOver.
     */
    private View child, nextChild;

    public GridItemDecoration(final Context ctx, final int... skipAdapterPositions) {
        final TypedArray t = ctx.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        this.divider = t.getDrawable(0);
        // getIntrinsicWidth and getIntrinsicHeight return -1 for a drawable without a size, so the
        // result is clamped to 0. A size of 0 disables drawing.
        this.dividerSize = divider != null ? Math.max(0, Math.max(divider.getIntrinsicWidth(), divider.getIntrinsicHeight())) : 0;
        // The tolerance, in pixels, for treating two edges as touching.
        this.threshold = this.dividerSize * 2;
        this.skipAdapterPositions = skipAdapterPositions;
        t.recycle();
    }

    @Override
    public void onDrawOver(@NonNull Canvas c, @NonNull RecyclerView rv, @NonNull RecyclerView.State state) {
        final int nCh = rv.getChildCount();
        if (nCh == 0 || divider == null || dividerSize == 0) return;
        for (int i = 0; i < nCh; i++) {
            child = rv.getChildAt(i);
            // Children whose adapter position was passed to the constructor get no divider.
            if (ArrayUtils.contains(skipAdapterPositions, rv.getChildAdapterPosition(child))) continue;
            // The last child is compared with itself, so its gaps equal its own height and width.
            // It is skipped unless one of them is under the threshold.
            nextChild = i == (nCh - 1) ? child : rv.getChildAt(i + 1);
            final int tx = (int) child.getTranslationX();
            final int ty = (int) child.getTranslationY();
            final float curBelowY = child.getBottom() + ty;
            final float curRightX = child.getRight() + tx;
            final float nextAboveY = nextChild.getTop() + nextChild.getTranslationY();
            final float nextLeftX = nextChild.getLeft() + nextChild.getTranslationX();
            // With divider size 2 the threshold is 4. A child at 0..100 followed in the same row
            // by one at 100..200 has a vertical gap of 100 but a horizontal gap of 0, so it is not
            // skipped.
            if (Math.abs(nextAboveY - curBelowY) >= threshold && Math.abs(nextLeftX - curRightX) >= threshold) {
                continue;
            }
            // This leaves out the divider under the row whose bottom lies within the threshold of
            // the RecyclerView's bottom edge.
            if (rv.getHeight() - curBelowY > threshold) {
                drawHorizontal(child, c, tx, ty);
            }
            // At a row end the next child starts at the left again. For example, 200 - 0 = 200
            // exceeds the threshold, so no vertical line is drawn there.
            if (curRightX - nextLeftX <= threshold) {
                drawVertical(child, c, tx, ty);
            }
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The item offsets stay zero, so the dividers overlap item content instead of adding
        // space.
        outRect.set(0, 0, 0, 0);
    }

    private void drawHorizontal(final View child, final Canvas canvas, final int tx, final int ty) {
        final int left = child.getLeft();
        final int right = child.getRight();
        // The line covers the child's last dividerSize pixels instead of lying below it.
        final int top = child.getBottom() - dividerSize;
        final int bottom = top + dividerSize;
        divider.setBounds(left + tx, top + ty, right + tx, bottom + ty);
        divider.draw(canvas);
    }

    private void drawVertical(final View child, final Canvas canvas, final int tx, final int ty) {
        // The line covers the child's rightmost dividerSize pixels, for the full height of the
        // child.
        final int left = child.getRight() - dividerSize;
        final int right = left + dividerSize;
        final int top = child.getTop();
        final int bottom = child.getBottom();
        divider.setBounds(left + tx, top + ty, right + tx, bottom + ty);
        divider.draw(canvas);
    }
}
