/*
 * Extends XWalkView so that loading and input depend on network availability and on the first
 * non-empty paint, and turns touches into nested-scroll events for a parent view. The load and
 * reload methods do nothing while the network flag is off. Otherwise they clear the paint flag,
 * and touches and long presses are ignored until setDidFirstNonEmptyPaint(true) is called.
 * onInterceptTouchEvent feeds touches the engine did not claim to a gesture detector; its onDown,
 * onScroll and onFling callbacks start, dispatch and fling through a NestedScrollingChildHelper.
 * Long presses on links or images open a context menu whose clicks go to a
 * TentaContextMenuListener. Layout height is pinned to a stored content height, and scroll metrics
 * fall back to 0 if the engine throws.
 */
package com.torbelix.android.logic.browser;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ContextMenu;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.GestureDetectorCompat;
import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.torbelix.android.logic.R;
import com.torbelix.android.logic.XWalkWarmup;
import com.torbelix.xwalk.refactor.XWalkDownloadListener;
import com.torbelix.xwalk.refactor.XWalkFindListener;
import com.torbelix.xwalk.refactor.XWalkHitTestResult;
import com.torbelix.xwalk.refactor.XWalkNavigationHistory;
import com.torbelix.xwalk.refactor.XWalkView;

import java.util.Map;

public class TentaWebView extends XWalkView implements View.OnLongClickListener, GestureDetector.OnGestureListener {

    /**
     * Equals 536870911. onMeasure treats a height spec at least this large as unusable.
     */
    private final static int MAX_SIZE = (int) Math.pow(2, 29) - 1;
    private TentaContextMenuListener contextMenuListener;
    private boolean networkAvailable;
    /**
     * Pointer count of the last non-move touch. A drop from several pointers to one takes effect
     * only 500 ms later.
     */
    private int pointerCount = 0;
    /**
     * Set once saveState runs; from then on restoreState refuses to restore on this instance.
     */
    private boolean statePersisted = false;
    /**
     * Height of the top strip, one eighth of the measured height. A touch must start inside this
     * strip for onInterceptTouchEvent to intercept it.
     */
    private int swipeHeight = 0;
    /**
     * Y of the current gesture's down event. It is 0 between gestures, and onFling uses that to
     * skip flings outside a tracked gesture.
     */
    private float downY;
    /**
     * Vertical distance of the previous scroll step. onScroll carries it into the next step, and
     * it is cleared on up and on cancel.
     */
    private int lastDistanceY = 0;

    /**
     * False until the owner reports the first non-empty paint. Each allowed load or reload clears
     * it, and while it is false, touches and long presses are ignored.
     */
    private boolean didFirstNonEmptyPaint = false;

    /**
     * Height forced onto every LayoutParams set on this view. The initial -1 is the value of
     * ViewGroup.LayoutParams.MATCH_PARENT.
     */
    private int tentaContentHeight = -1;

    private final GestureDetectorCompat gestureDetector;
    private final NestedScrollingChildHelper scrollHelper;

    public interface TentaContextMenuListener {
        void onContextItemClicked(MenuItem item, XWalkHitTestResult result);
    }

    public TentaWebView(Context context, final long id, final long crashKey) {
        super(context, (int) id, (int) crashKey);
        // The detector calls back into this view's OnGestureListener methods. Nested scrolling is
        // switched on in the helper before any touch can arrive.
        gestureDetector = new GestureDetectorCompat(this.getContext(), this);
        scrollHelper = new NestedScrollingChildHelper(this);
        scrollHelper.setNestedScrollingEnabled(true);
        setLongClickable(true);
        setOnLongClickListener(this);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
    }

    /**
     * Showing makes the view visible before resuming its timers; hiding sets GONE, then hides the
     * engine and pauses its timers.
     */
    public void toggle(final boolean toggleOn) {
        if (toggleOn) {
            setVisibility(VISIBLE);
            this.onShow();
            this.resumeTimers();
        } else {
            setVisibility(GONE);
            this.onHide();
            this.pauseTimers();
        }
    }

    public boolean isHidden() {
        return this.getVisibility() != VISIBLE;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean saveState(final Bundle outState) {
        this.statePersisted = true;
        return super.saveState(outState);
    }

    @Override
    public boolean restoreState(final Bundle inState) {
        // After this instance has saved state, restoring returns false without calling the engine.
        return !statePersisted && super.restoreState(inState);
    }

    /**
     * Only a changed, positive height with existing layout params triggers a relayout. The same
     * params are reapplied 10 ms later, and the setLayoutParams override writes the new height
     * into them. A zero or negative height is stored without relayout, but any later
     * setLayoutParams call still applies it.
     */
    public void setTentaContentHeight(final int height) {
        if (tentaContentHeight != height) {
            tentaContentHeight = height;
            final ViewGroup.LayoutParams layoutParams = super.getLayoutParams();
            if (layoutParams != null && tentaContentHeight > 0) {
                postDelayed(() -> {
                    setLayoutParams(layoutParams);
                }, 10);
            }
        }
    }

    public int getTentaContentHeight() {
        return tentaContentHeight;
    }

    @Override
    public void setLayoutParams(final ViewGroup.LayoutParams layoutParams) {
        // Whatever height the caller asked for is replaced, so the height only changes through
        // setTentaContentHeight.
        layoutParams.height = tentaContentHeight;
        super.setLayoutParams(layoutParams);
    }

    public void setContextMenuListener(final TentaContextMenuListener contextMenuListener) {
        this.contextMenuListener = contextMenuListener;
    }

    public void setFindListener(final XWalkFindListener xWalkFindListener) {
        // A null listener is swapped for one that discards results, so this method never passes
        // null on.
        super.setFindListener(xWalkFindListener != null ? xWalkFindListener : new IdleFindListener());
    }

    public void setDownloadListener(final XWalkDownloadListener xWalkDownloadListener) {
        // A null listener is swapped for one that ignores download starts, so this method never
        // passes null on.
        super.setDownloadListener(xWalkDownloadListener != null ? xWalkDownloadListener : new IdleDownloadListener(this.getContext()));
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        // Before warm-up or the first non-empty paint, the event is not consumed and goes on to
        // the views behind.
        if (!XWalkWarmup.getInstance().isWarmedUp() || !didFirstNonEmptyPaint) {
            return false;
        }
        // A disabled view, such as one with no network, consumes touches without acting on them.
        if (!isEnabled()) {
            return true;
        }
        final boolean handled = super.onTouchEvent(event);
        final int ptCount = event.getPointerCount();
        if (event.getAction() != MotionEvent.ACTION_MOVE) {
            // Going from several pointers to one, for example lifting a finger after a pinch,
            // updates the count only after 500 ms. Other non-move events update it at once.
            if (ptCount == 1 && pointerCount > 1) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        TentaWebView.this.pointerCount = ptCount;
                    }
                }, 500);
            } else {
                this.pointerCount = ptCount;
            }
        }
        return handled;
    }

    public String getUserAgentString() {
        return TentaResourceClient.getUserAgent(true);
    }

    @Override
    public XWalkNavigationHistory getNavigationHistory() {
        return super.getNavigationHistory();
    }

    @Override
    public void onShow() {
        super.onShow();
    }

    @Override
    public boolean onLongClick(final View v) {
        // Long presses before the first non-empty paint are not consumed.
        if (!didFirstNonEmptyPaint) {
            return false;
        }
        final XWalkHitTestResult.type hitType = getHitTestResult().getType();
        // Only link and image hits open the context menu and consume the press; any other hit type
        // returns false.
        switch (hitType) {
            case ANCHOR_TYPE:
            case IMAGE_TYPE:
            case IMAGE_ANCHOR_TYPE:
            case SRC_ANCHOR_TYPE:
            case SRC_IMAGE_ANCHOR_TYPE:
                TentaWebView.super.showContextMenu();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onCreateContextMenu(final ContextMenu menu) {
        super.onCreateContextMenu(menu);
        // Read once, so every item click reports the hit as it was when the menu was built.
        final XWalkHitTestResult hitTestResult = this.getHitTestResult();
        final XWalkHitTestResult.type hitType = hitTestResult.getType();

        final MenuItem.OnMenuItemClickListener listener = new MenuItem.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                if (contextMenuListener != null) {
                    contextMenuListener.onContextItemClicked(item, hitTestResult);
                }
                return true;
            }
        };

        // Link hits get link items. Plain images get image items in group 0. Image links get the
        // two link items in group 0, then the image items in group 1. The header is the hit's
        // extra value, and other hit types keep the menu as the superclass built it.
        switch (hitType) {
            case ANCHOR_TYPE:
            case SRC_ANCHOR_TYPE:
                menu.setHeaderTitle(hitTestResult.getExtra());
                menu.add(0, R.id.ctx_openlinkinnewtab, 0, R.string.ctx_openlinkinnewtab).setOnMenuItemClickListener(listener);
                menu.add(0, R.id.ctx_copylinkaddress, 0, R.string.ctx_copylinkaddress).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_copylinktext, 0, R.string.ctx_copylinktext).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_savelink, 0, R.string.ctx_savelink).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_savelinkto, 0, R.string.ctx_savelinkto).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_sharelink, 0, R.string.ctx_sharelink).setOnMenuItemClickListener(listener);
                break;
            case IMAGE_TYPE:
                menu.setHeaderTitle(hitTestResult.getExtra());
                menu.add(0, R.id.ctx_openimageinnewtab, 0, R.string.ctx_openimageinnewtab).setOnMenuItemClickListener(listener);
                menu.add(0, R.id.ctx_copyimageaddress, 0, R.string.ctx_copyimageaddress).setOnMenuItemClickListener(listener);
                menu.add(0, R.id.ctx_saveimage, 0, R.string.ctx_saveimage).setOnMenuItemClickListener(listener);
                menu.add(0, R.id.ctx_saveimageto, 0, R.string.ctx_saveimageto).setOnMenuItemClickListener(listener);
                menu.add(0, R.id.ctx_shareimage, 0, R.string.ctx_shareimage).setOnMenuItemClickListener(listener);
                break;
            case IMAGE_ANCHOR_TYPE:
            case SRC_IMAGE_ANCHOR_TYPE:
                menu.add(0, R.id.ctx_openlinkinnewtab, 0, R.string.ctx_openlinkinnewtab).setOnMenuItemClickListener(listener);
                menu.add(0, R.id.ctx_copylinkaddress, 0, R.string.ctx_copylinkaddress).setOnMenuItemClickListener(listener);
                menu.setHeaderTitle(hitTestResult.getExtra());
                menu.add(1, R.id.ctx_openimageinnewtab, 0, R.string.ctx_openimageinnewtab).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_copyimageaddress, 0, R.string.ctx_copyimageaddress).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_saveimage, 0, R.string.ctx_saveimage).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_saveimageto, 0, R.string.ctx_saveimageto).setOnMenuItemClickListener(listener);
                menu.add(1, R.id.ctx_shareimage, 0, R.string.ctx_shareimage).setOnMenuItemClickListener(listener);
                break;
            default:
                break;
        }
    }

    @Override
    public void loadDataWithBaseURL(
            final String baseUrl, final String data, final String mimeType,
            final String encoding, final String historyUrl) {
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    @Override
    public void reload(int mode) {
        // Without network nothing is reloaded and the paint flag keeps its value. With network the
        // flag is cleared first, so input waits for the new page's first paint.
        if (networkAvailable) {
            this.didFirstNonEmptyPaint = false;
            super.reload(mode);
        }
    }

    /**
     * Uses the same network gate and paint-flag reset as reload, as do the other load and loadUrl
     * overloads below.
     */
    @Override
    public void load(String url, String content) {
        if (networkAvailable) {
            this.didFirstNonEmptyPaint = false;
            super.load(url, content);
        }
    }

    @Override
    public void load(String url, String content, Map<String, String> headers) {
        if (networkAvailable) {
            this.didFirstNonEmptyPaint = false;
            super.load(url, content, headers);
        }
    }

    @Override
    public void loadUrl(final String url) {
        if (networkAvailable) {
            this.didFirstNonEmptyPaint = false;
            super.loadUrl(url);
        }
    }

    @Override
    public void loadUrl(final String url, Map<String, String> additionalHttpHeaders) {
        if (networkAvailable) {
            this.didFirstNonEmptyPaint = false;
            super.loadUrl(url, additionalHttpHeaders);
        }
    }

    @Override
    public void setNetworkAvailable(final boolean networkUp) {
        super.setNetworkAvailable(networkUp);
        // The field must be updated before setEnabled, which reads it. In the reverse order, a
        // network coming back would leave the view disabled.
        networkAvailable = networkUp;
        setEnabled(networkUp);
        enableSwipeRefresh(networkUp);
    }

    public boolean isNetworkAvailable() {
        return networkAvailable;
    }

    @Override
    public void setEnabled(final boolean enable) {
        // The view is enabled only if the request is true and the network is up; setEnabled(true)
        // while offline disables it.
        super.setEnabled(enable && networkAvailable);
    }

    /**
     * Depth-first search for the first TextureView or SurfaceView whose parent's class name
     * contains "XWalk". Children of a nested group are searched before that group's later
     * siblings, and the method returns null when nothing matches.
     */
    public View findXWalkDisplay(ViewGroup viewGroup) {
        for (int i = 0, n = viewGroup.getChildCount(); i < n; ++i) {
            final View child = viewGroup.getChildAt(i);
            if (child instanceof ViewGroup) {
                View view = findXWalkDisplay((ViewGroup) child);
                if (view != null) {
                    return view;
                }
            } else if ((child instanceof TextureView || child instanceof SurfaceView)
                    && child.getParent().getClass().toString().contains("XWalk")) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int mode = View.MeasureSpec.getMode(heightMeasureSpec);

        // The spec keeps MAX_SIZE whole in its size bits, so the limit is 536870911. Any height at
        // or above it is measured as 0 in the same mode, while an ordinary height such as 1920
        // passes through.
        if (View.MeasureSpec.getSize(heightMeasureSpec)
                < View.MeasureSpec.getSize(View.MeasureSpec.makeMeasureSpec(MAX_SIZE, View.MeasureSpec.UNSPECIFIED))) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, mode));
        }
        // For example, a measured height of 800 gives a swipe strip of 100.
        this.swipeHeight = this.getMeasuredHeight() / 8;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean eventHandled = super.onInterceptTouchEvent(ev);
        // On an up the engine did not claim, the nested scroll started in onDown is ended.
        if (!eventHandled && ev.getAction() == MotionEvent.ACTION_UP) {
            stopNestedScroll();
        }

        // The engine's claim counts only for a single-pointer event with a valid pointer id, so
        // multi-touch events are not intercepted.
        eventHandled = ev.getPointerCount() == 1
                && MotionEventCompat.getPointerId(ev, 0) >= 0
                && eventHandled;
        if (!eventHandled) {
            // Unclaimed events drive onDown, onScroll and onFling. This runs before the switch
            // below, so a fling detected on up still sees downY set.
            this.gestureDetector.onTouchEvent(ev);
        }

        // Touches starting below the top swipe area are never intercepted
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                if (downY > swipeHeight) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (downY > swipeHeight) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (downY > swipeHeight) {
                    eventHandled = false;
                }
                // Clearing both values ends the gesture, so the next fling or scroll starts from a
                // clean state.
                downY = 0;
                lastDistanceY = 0;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = 0;
                lastDistanceY = 0;
                break;
            default:
                break;
        }
        return eventHandled;
    }

    @Override
    public int computeVerticalScrollOffset() {
        int result = 0;
        try {
            // Any Throwable from the engine, errors included, gives 0 instead of propagating. The
            // five scroll metrics below follow the same pattern.
            result = super.computeVerticalScrollOffset();
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }

    @Override
    public int computeHorizontalScrollOffset() {
        int result = 0;
        try {
            result = super.computeHorizontalScrollOffset();
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }

    @Override
    public int computeVerticalScrollRange() {
        int result = 0;
        try {
            result = super.computeVerticalScrollRange();
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }

    @Override
    public int computeHorizontalScrollRange() {
        int result = 0;
        try {
            result = super.computeHorizontalScrollRange();
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }

    @Override
    public int computeVerticalScrollExtent() {
        int result = 0;
        try {
            result = super.computeVerticalScrollExtent();
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }

    @Override
    protected int computeHorizontalScrollExtent() {
        int result = 0;
        try {
            result = super.computeHorizontalScrollExtent();
        } catch (Throwable e) {
            result = 0;
        }
        return result;
    }

    /**
     * Left empty, so over-scroll has no effect here.
     */
    @Override
    protected void onOverScrolled(final int scrollX, final int scrollY, final boolean clampedX, final boolean clampedY) {

    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Each gesture starts a vertical nested scroll, so the parent can take part in the later
        // scroll and fling dispatches.
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL);
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // A step against the direction of the previous one is swallowed and only moves
        // lastDistanceY one unit toward zero; for example, 5 then -3 leaves 4 and dispatches
        // nothing.
        final int currentDy = (int) distanceY;
        if (lastDistanceY != 0
                && Math.signum(lastDistanceY) + Math.signum(currentDy) == 0f) {
            lastDistanceY += Math.signum(currentDy);
            return true;
        }
        // Otherwise the previous step is added to this one: 5 then 7 dispatches 12 and keeps 7. If
        // the parent's pre-scroll does not take dy, the amount is reported through
        // dispatchNestedScroll.
        int dy = lastDistanceY;
        lastDistanceY = (int) currentDy;
        dy += currentDy;
        if (dy != 0) {
            if (!dispatchNestedPreScroll(0, dy, new int[]{0, dy}, null)) {
                dispatchNestedScroll(0, dy, 0, dy, null);
            }
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        int velY = (int) velocityY;
        // Flings are dispatched only inside a tracked gesture. A speed below the view height is
        // raised to the height with the same sign; for example, a height of 1000 turns 300 into
        // 1000. The sign is inverted before dispatch.
        if (velY != 0 && downY != 0) {
            if (Math.abs(velY) < getHeight()) {
                velY = (int) (getHeight() * Math.signum(velocityY));
            }
            if (!dispatchNestedPreFling(0, -velY)) {
                dispatchNestedFling(0, -velY, false);
            }
        }
        return true;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return true;
    }

    @Override
    public void setNestedScrollingEnabled(final boolean enable) {
        if (scrollHelper != null) {
            scrollHelper.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public boolean startNestedScroll(final int axes) {
        return scrollHelper.startNestedScroll(axes);
    }

    @Override
    public boolean onStartNestedScroll(final View child, final View target, final int axes) {
        return super.onStartNestedScroll(child, target, axes);
    }

    @Override
    public void stopNestedScroll() {
        scrollHelper.stopNestedScroll();
    }

    @Override
    public void onStopNestedScroll(final View child) {
        super.onStopNestedScroll(child);
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return scrollHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return scrollHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return scrollHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return scrollHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return scrollHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Lets the helper end any nested scroll still running when the view leaves its window.
        scrollHelper.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchKeyEvent(final KeyEvent event) {
        // Back is left to the app's own back handling; other key events are dispatched to this
        // view and its children as usual.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK)
            return false;
        return super.dispatchKeyEvent(event);
    }

    /**
     * Discards every find result; setFindListener uses it when given null.
     */
    private static class IdleFindListener extends XWalkFindListener {
        @Override
        public void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
            //ignore
        }
    }

    /**
     * Ignores every download start; setDownloadListener uses it when given null.
     */
    private static class IdleDownloadListener extends XWalkDownloadListener {

        public IdleDownloadListener(final Context context) {
            super(context);
        }

        @Override
        public void onDownloadStart(final String url, final String userAgent,
                                    final String contentDisposition, final String mimetype, final long contentLength) {
            //ignore
        }
    }

    /**
     * The owner must set this to true after the first non-empty paint, because touches and long
     * presses stay off until then.
     */
    public void setDidFirstNonEmptyPaint(final boolean didFirstNonEmptyPaint) {
        this.didFirstNonEmptyPaint = didFirstNonEmptyPaint;
    }

    public boolean didFirstNonEmptyPaint() {
        return didFirstNonEmptyPaint;
    }
}
