/*
 * Keeps a child view lined up with an anchor view during vertical nested scrolling, but never lets
 * it go below the bottom of the coordinator layout. On each repositioning it reports whether the
 * child is currently held at that bottom.
 */
package com.torbelix.android.components.behavior;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

public class StickingBottomViewBehavior extends CoordinatorLayout.Behavior<View> {

    private int anchorId;
    private StuckCallback stuckCallback;

    public StickingBottomViewBehavior(int anchorId) {
        this.anchorId = anchorId;
    }

    /**
     * Equality test: a scroll reporting both axes is not accepted.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Only react to vertical scroll
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child,
                                  @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // Repositions on every pre-scroll step without consuming any of the scroll.
        position(coordinatorLayout, child);
    }

    /**
     * Positions the view at its anchor, keeping it stuck to the bottom of the parent when the anchor
     * is further down.
     *
     * @param parent Parent coordinator layout
     * @param child  Child view
     */
    public void position(@NonNull CoordinatorLayout parent, @NonNull View child) {
        // The anchor is expected to exist inside parent; the lookup result is used directly.
        View anchor = parent.findViewById(anchorId);
        int[] position = new int[2];
        anchor.getLocationInWindow(position);
        int bottom = parent.getBottom();
        // Example: an anchor at y 1500 with parent bottom 1200 and child height 100 gives targetY
        // 1100 and onStuck(true); an anchor at y 800 gives 800 and onStuck(false).
        float targetY = Math.min(position[1], bottom - child.getHeight());
        child.setY(targetY);
        if (stuckCallback != null) {
            stuckCallback.onStuck(targetY < position[1]);
        }
    }

    public void setStuckCallback(StuckCallback stuckCallback) {
        this.stuckCallback = stuckCallback;
    }


    public interface StuckCallback {
        void onStuck(boolean stuck);
    }
}
