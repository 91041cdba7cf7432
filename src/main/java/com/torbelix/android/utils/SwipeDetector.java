package com.torbelix.android.utils;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Gesture listener that turns a fling on a view along the given direction into a swipe callback.
 */
public class SwipeDetector extends GestureDetector.SimpleOnGestureListener {

    public enum Direction { VERTICAL }

    private final Direction direction;
    private final int minDistance;

    public SwipeDetector(final View view, final Direction direction) {
        this.direction = direction;
        this.minDistance = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onDown(final MotionEvent e) {
        // The gesture is claimed on down, else the fling that follows never reaches this listener.
        return true;
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
        if (e1 == null || direction != Direction.VERTICAL) {
            return false;
        }
        float dx = e2.getX() - e1.getX();
        float dy = e2.getY() - e1.getY();
        if (Math.abs(dy) <= Math.abs(dx) || dy <= minDistance) {
            return false;
        }
        return onSwipeDown();
    }

    /** Called on a downward swipe; returns whether it was handled. */
    public boolean onSwipeDown() {
        return false;
    }
}
