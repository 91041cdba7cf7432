/*
 * Lets a view be dragged by touch within its parent and remembers where it was left. Positions are
 * clamped to the parent and saved to the default shared preferences as fractions of the free
 * space, keyed by prefId, so they still apply after size changes; loadPosition maps them back.
 * Dragging can be gated behind a long press, which opens mayDetect and gives a short vibration.
 * init must run once the view is laid out and attached, detectDrag gets every touch event, and
 * cleanup forgets the parent.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Vibrator;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.preference.PreferenceManager;

public final class MovingView {

    private final View view;
    private final GestureDetectorCompat gestureDetector;

    private ViewGroup parent;
    /**
     * lastDownX and lastDownY hold the offset from the finger's raw screen position to the view's
     * position at touch-down.
     */
    private float startX, startY, lastDownX, lastDownY;
    private boolean hasMoved = false;
    private int prefId = -1;
    /**
     * mayDetect allows moving; with needsLongPress it stays false until a long press and is closed
     * again at each release.
     */
    private boolean needsLongPress = false, mayDetect = true;

    public MovingView(final View view) {
        this.view = view;
        final Vibrator vibrator = (Vibrator) view.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        final LongPressListener gestureListener = new LongPressListener(vibrator);
        this.gestureDetector = new GestureDetectorCompat(view.getContext(), gestureListener);
    }

    public void setPrefId(final int id) {
        this.prefId = id;
        // Until init has found the parent this does nothing, and init loads the position instead.
        loadPosition();
    }

    public void setNeedsLongPress(final boolean needsLongPress) {
        this.needsLongPress = needsLongPress;
        this.mayDetect = !needsLongPress;
    }

    public void init() {
        if (parent == null) {
            // A view with its own id uses that id as the preference key, overriding any id set
            // earlier.
            if (prefId != view.getId() && view.getId() != View.NO_ID) prefId = view.getId();
            // Requires the parent to be a ViewGroup; the null check runs this once per attachment,
            // since cleanup resets parent.
            parent = (ViewGroup) view.getParent();
            loadPosition();
        }
    }

    public boolean detectDrag(final MotionEvent event) {
        // The gesture detector only needs events while a long press is still awaited.
        if (needsLongPress && !mayDetect) gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = view.getX();
                startY = view.getY();
                // Example: a view at x 100 and a finger at raw x 130 give an offset of -30, so a
                // finger at 180 moves the view to 150.
                lastDownX = startX - event.getRawX();
                lastDownY = startY - event.getRawY();
                hasMoved = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mayDetect && parent != null) {
                    // Clamped to 0 through parent width minus view width, e.g. 1080 and 168 allow
                    // x up to 912.
                    view.setX(Math.max(0, Math.min(event.getRawX() + lastDownX, parent.getWidth() - view.getWidth())));
                    view.setY(Math.max(0, Math.min(event.getRawY() + lastDownY, parent.getHeight() - view.getHeight())));
                    // count it as a drag once it has moved a little
                    if (!hasMoved && (Math.abs(view.getX() - startX) > 5 || Math.abs(view.getY() - startY) > 5)) {
                        hasMoved = true;
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (hasMoved && parent != null && prefId != -1) {
                    // Stored as a fraction of the free space, e.g. x 456 of 912 saves 0.5.
                    float px = view.getX() / (parent.getWidth() - view.getWidth());
                    float py = view.getY() / (parent.getHeight() - view.getHeight());
                    PreferenceManager.getDefaultSharedPreferences(view.getContext()).edit()
                            .putFloat(prefId + ".px", px).putFloat(prefId + ".py", py)
                            .apply();
                }
                // Rearms the long-press gate for the next touch.
                mayDetect = !needsLongPress;
                // Reporting a drag as handled lets the caller skip its normal click handling.
                return hasMoved;
            default: return false;
        }
    }

    public void cleanup() {
        parent = null;
    }

    private void loadPosition() {
        if (parent != null && prefId != -1) {
            final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(view.getContext());
            // Without a saved position the view goes to the right edge, a fifth of the way down;
            // the min clamps fractions above 1.
            final float px = prefs.getFloat(prefId + ".px", 1f);
            final float py = prefs.getFloat(prefId + ".py", 0.2f);
            view.setX(Math.max(0, Math.min(px * (parent.getWidth() - view.getWidth()), parent.getWidth() - view.getWidth())));
            view.setY(Math.max(0, Math.min(py * (parent.getHeight() - view.getHeight()), parent.getHeight() - view.getHeight())));
        }
    }

    /**
     * Enables dragging once a long press has been detected
     */
    private class LongPressListener extends GestureDetector.SimpleOnGestureListener {

        private final Vibrator vibrator;

        private LongPressListener(final Vibrator vibrator) {
            this.vibrator = vibrator;
        }

        @Override
        public void onLongPress(final MotionEvent e) {
            super.onLongPress(e);
            // Opens the drag gate that detectDrag checks on the following moves.
            mayDetect = true;

            try {
                // cause a small vibration to notify the user that the view can now be moved
                if (vibrator != null && vibrator.hasVibrator()) vibrator.vibrate(30);
            } catch (Throwable ignored) {
                // nothing to do
            }
        }

    }

}
