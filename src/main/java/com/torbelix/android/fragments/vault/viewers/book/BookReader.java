/*
 * Turns touches on a web view into page-turn gestures for a book viewer. Every touch event goes
 * first to a GestureDetectorCompat and then to the web view itself, so the page keeps its own
 * touch handling. The detector calls back into this class: single taps go to the listener's onTap,
 * and flings faster than the per-axis thresholds go to its swipe methods. Nothing is reported
 * until a listener is set. Key events are never dispatched.
 */
package com.torbelix.android.fragments.vault.viewers.book;

import android.content.Context;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.core.view.GestureDetectorCompat;

import com.torbelix.xwalk.refactor.XWalkView;

public class BookReader extends XWalkView
  implements GestureDetector.OnGestureListener {
  
  interface BookReaderListener {
    boolean onSwipeLeft(final float velocity);
    boolean onSwipeRight(final float velocity);
    boolean onSwipeUp(final float velocity);
    boolean onSwipeDown(final float velocity);
    boolean onTap(final MotionEvent e);
  }
  
  private GestureDetectorCompat detector;
  
  /**
   * Fling speed must be strictly above this value. With the Integer.MAX_VALUE default, swipes on
   * that axis stay off in practice until setHThreshold or setVThreshold lowers it.
   */
  private int hThreshold = Integer.MAX_VALUE;
  private int vThreshold  = Integer.MAX_VALUE;
  private BookReaderListener bookReaderListener;
  
  public BookReader(final Context ctx) {
    super(ctx, -11L, -11L);
    init();
  }
  
  private void init() {
    detector = new GestureDetectorCompat(getContext(), this);
  }
  
  public void setBookReaderListener( final BookReaderListener lst) { bookReaderListener = lst; }
  public void setHThreshold(final int hThreshold) { this.hThreshold = hThreshold; }
  public void setVThreshold(final int vThreshold) { this.vThreshold = vThreshold; }
  /**
   * Returns false without calling super, so key events are not passed on to the web content.
   */
  @Override public boolean dispatchKeyEvent(KeyEvent event) { return false; }

  @Override
  public boolean onTouchEvent(final MotionEvent event) {
    // The detector's result is ignored. The event always reaches super, so the web view still gets
    // every touch.
    detector.onTouchEvent(event);
    return super.onTouchEvent(event);
  }

  @Override
  public boolean onDown(final MotionEvent e) { return false; }

  @Override
  public void onShowPress(final MotionEvent e) { }

  @Override
  public boolean onSingleTapUp(final MotionEvent e) {
    // With no listener the tap is reported as not consumed.
    if( null == bookReaderListener) return false;
    return bookReaderListener.onTap(e);
  }

  @Override
  public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX, final float distanceY) {
    return  false;
  }

  @Override
  public void onLongPress(final MotionEvent e) { }

  @Override
  public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX, final float velocityY) {
    if( null == bookReaderListener) return false;
    final float absVX = Math.abs(velocityX);
    final float absVY = Math.abs(velocityY);
    boolean horizontalConsumed = false;
    // Each axis is checked on its own, so one diagonal fling can fire two callbacks. Example: both
    // thresholds 1000, velocityX -1500 and velocityY 1200 call onSwipeRight(-1500) and then
    // onSwipeUp(1200). The signed velocity is passed through.
    if( absVX > hThreshold) {
      // Positive X velocity (finger moving right) maps to onSwipeLeft. Positive Y velocity (finger
      // moving down, since Android Y grows downward) maps to onSwipeUp.
      if( velocityX > 0) {
        horizontalConsumed = bookReaderListener.onSwipeLeft(velocityX);
      } else {
        horizontalConsumed = bookReaderListener.onSwipeRight(velocityX);
      }
    }
    boolean verticalConsumed = false;
    if( absVY > vThreshold) {
      if( velocityY > 0) {
        verticalConsumed = bookReaderListener.onSwipeUp(velocityY);
      } else {
        verticalConsumed = bookReaderListener.onSwipeDown(velocityY);
      }
    }
    return horizontalConsumed || verticalConsumed;
  }
}
