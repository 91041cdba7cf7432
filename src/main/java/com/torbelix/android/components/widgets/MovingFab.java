/*
 * A floating action button the user can drag around inside its parent, with dragging, clamping and
 * position saving handled by a MovingView. Each layout lets the delegate set itself up once the
 * parent is known. Detaching clears the parent, so the next layout loads the saved position again.
 * A touch that turned into a drag is consumed before the button's own click handling sees it.
 */
package com.torbelix.android.components.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovingFab extends FloatingActionButton {

    private final MovingView delegate = new MovingView(this);

    public MovingFab(final Context context) {
        this(context, null);
    }

    public MovingFab(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovingFab(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        delegate.init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return delegate.detectDrag(event) || super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        delegate.cleanup();
        super.onDetachedFromWindow();
    }

    public void setPrefId(final int id) {
        delegate.setPrefId(id);
    }

    public void setNeedsLongPress(final boolean needsLongPress) {
        delegate.setNeedsLongPress(needsLongPress);
    }

}
